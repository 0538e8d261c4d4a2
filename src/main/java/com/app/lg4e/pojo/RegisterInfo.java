package com.app.lg4e.pojo;

/**
 * 注册要求（user/register/MobileRequire）：mobile_require 为 1 时注册要填手机号和短信验证码，
 * introducer_require 为 1 时要填推荐人。
 */
public class RegisterInfo {
    public int mobile_require;
    public int introducer_require;
}
