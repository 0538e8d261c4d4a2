/*
 * Holds a shop's logo and background image fields, as strings.
 */
package com.shop.app.merchants.merchants.beans;

/**
 * 店铺资料（supply/supply/Info）：店铺 logo 和背景图。
 */
public class StoreSettingsBean {
    public String logo;
    public String backgroud;

    public String getLogo() {
        return logo;
    }

    public String getBackgroud() {
        return backgroud;
    }
}
