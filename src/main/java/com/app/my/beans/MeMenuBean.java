/*
 * A menu cell whose three values are set once in the constructor. img and title are resource ids,
 * and code is a string key, so a click handler compares text rather than ids.
 */
package com.app.my.beans;

/**
 * “我的”页菜单格子的一项：图标（mipmap）、标题（字符串资源）和分派点击用的 code。
 */
public class MeMenuBean {
    public int img;
    public int title;
    public String code;

    public MeMenuBean(int img, int title, String code) {
        this.img = img;
        this.title = title;
        this.code = code;
    }

    public int getImg() {
        return img;
    }

    public int getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }
}
