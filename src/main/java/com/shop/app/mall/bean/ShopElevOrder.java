/*
 * Holds one voucher use as text (buyer nickname, amount and time), each returned unchanged by its
 * getter.
 */
package com.shop.app.mall.bean;

/**
 * 店铺的一条电子抵用券消费记录。
 */
public class ShopElevOrder {
    public String nickname;
    public String money;
    public String w_time;

    public String getNickname() {
        return nickname;
    }

    public String getMoney() {
        return money;
    }

    public String getW_time() {
        return w_time;
    }
}
