/*
 * Holds one nearby store as plain strings; getters return the values unchanged, including null for
 * any field never set, and distance is display text rather than a number, so it cannot be compared
 * numerically as it stands.
 */
package com.shop.app.mall.bean;

/**
 * 附近的线下门店（supply/supply/OfflineLists 的一项）：distance 是到用户位置的距离文字，
 * user_id / username 是门店账号，打开门店详情用。
 */
public class NearbyShopsBean {
    public String user_id;
    public String username;
    public String name;
    public String logo;
    public String address;
    public String distance;

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }
}
