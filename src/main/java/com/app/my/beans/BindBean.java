/*
 * A plain result holder: both fields are public and read directly, with no accessors.
 */
package com.app.my.beans;

/**
 * 手机号验证并注册（user/register/Register）的结果：新账号的用户名和绑定的手机号。
 */
public class BindBean {
    public String username;
    public String mobile;
}
