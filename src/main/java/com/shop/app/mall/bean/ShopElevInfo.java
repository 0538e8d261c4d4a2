/*
 * Holds the two voucher totals as text, returned unchanged, with no numeric parsing.
 */
package com.shop.app.mall.bean;

/**
 * 店铺的电子抵用券消费统计：已核销张数和金额。
 */
public class ShopElevInfo {
    public String num;
    public String money;

    public String getNum() {
        return num;
    }

    public String getMoney() {
        return money;
    }
}
