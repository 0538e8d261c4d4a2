/*
 * A customer-service entry whose fields are public and also exposed through getters, so callers
 * may read either way with the same result.
 */
package com.app.my.beans;

/**
 * 一位客服：编号 id（也是聊天对象）、昵称 nickname、头像 logo、电话 mobile。
 */
public class CoustomerServiceBean {
    public String id;
    public String nickname;
    public String logo;
    public String mobile;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
    }

    public String getMobile() {
        return mobile;
    }
}
