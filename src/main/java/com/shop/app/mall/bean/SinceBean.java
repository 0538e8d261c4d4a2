/*
 * Holds one pickup point; it is Serializable so the whole object can be put in an Intent or
 * Bundle, and its fields are all Strings, which serialize too.
 */
package com.shop.app.mall.bean;

import java.io.Serializable;

/**
 * 一个自提点：名称、地址、电话、离收货地址的距离。选中后整个对象交回确认订单页。
 */
public class SinceBean implements Serializable {
    public String id;
    public String name;
    public String address;
    public String tel;
    public String distance;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public String getDistance() {
        return distance;
    }
}
