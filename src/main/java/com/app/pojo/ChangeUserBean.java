/*
 * Holds one linked account for the switch list; the getters return the raw fields, and user_id is
 * the key for switching and unlinking.
 */
package com.app.pojo;

/**
 * 切换账号列表的一项：user_id 是关联账号的用户名（切换、解除关联都用它），username 是显示的名称，userlogo 是头像地址。
 */
public class ChangeUserBean {
    public String user_id;
    public String username;
    public String userlogo;

    public String getUserId() {
        return user_id;
    }

    public String getUserName() {
        return username;
    }

    public String getUserlogo() {
        return userlogo;
    }
}
