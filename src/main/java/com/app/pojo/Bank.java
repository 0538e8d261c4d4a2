package com.app.pojo;

/**
 * 可绑定的银行：编号 id、名称 name、图标 logo。
 */
public class Bank {
    public String id;
    public String name;
    public String logo;
}
