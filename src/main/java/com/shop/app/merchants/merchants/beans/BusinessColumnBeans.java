/*
 * Holds one tile of the merchant centre grid: an id, a title, an icon resource and a num string.
 * Only the first three have getters.
 */
package com.shop.app.merchants.merchants.beans;

/**
 * 商家中心的一个功能格子：id（点击时按它分派）、标题、图标和一个数字（"0" 或 ""，格子上不显示）。
 */
public class BusinessColumnBeans {
    public String id;
    public String title;
    public int drawable;
    public String num;

    public BusinessColumnBeans(String id, String title, int drawable, String num) {
        this.id = id;
        this.title = title;
        this.drawable = drawable;
        this.num = num;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawable() {
        return drawable;
    }
}
