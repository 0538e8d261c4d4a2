/*
 * Carries only the new token string returned after a password change.
 */
package com.app.pojo;

/**
 * 修改密码的结果：新的登录凭证 guid（替换当前账号的 accessToken）。
 */
public class ResetPwdResultBean {
    public String guid;

    public String getGuid() {
        return guid;
    }
}
