package com.app.pojo;

/**
 * 打赏记录的一条（getDashangList 的分页列表项）。列表页只把它们装进列表，还没有读取哪个字段。
 */
public class DashangHistoryBean {
}
