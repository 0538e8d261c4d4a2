package com.shop.app.mall.bean;

/**
 * 促销规则（user/promotion/Info）。
 */
public class GuizeBean {
}
