/*
 * Holds the address of the popup image for the home-page activity, read through getImage.
 */
package com.app.my.beans;

/**
 * 首页活动弹窗：活动图片地址（为空时不弹窗）。
 */
public class ActiveBean {

    private String image;

    public String getImage() {
        return image;
    }
}
