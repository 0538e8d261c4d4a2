package com.app.pojo;

/**
 * 打赏记录的一条（getDashangList 的分页列表项）：被打赏人 to_username（昵称 nickname）、消费金额 number、
 * 打赏比例 bili、打赏金额 amount、时间 w_time（秒）。
 */
public class DashangHistoryBean {
    public String to_username;
    public String nickname;
    public String number;
    public String bili;
    public String amount;
    public long w_time;
}
