package com.app.pojo;

/**
 * 一种第三方账号（type，如 qq、weixin）的绑定状态：is_bind 为 1 已绑定，nickname 是绑定账号的昵称。
 */
public class BindStatus {
    public String type;
    public int is_bind;
    public String nickname;
}
