/*
 * Holds one review as stored; only getPic and getZhui_img replace null with an empty string, and
 * every other getter returns its field unchanged.
 */
package com.shop.app.mall.bean;

/**
 * 商品评价（buyer/evaluate/GetEvaluationByType 的一项）：评分 ms_lev、头像、昵称、时间（秒）、内容、图片（逗号分隔），
 * 追评内容、时间和图片，商家回复；is_private 为 1 是匿名评价。
 */
public class ProductCommandBean {
    /**
     * Kept as a float, so a fractional score such as 4.5 survives.
     */
    public float ms_lev;
    public String logo;
    public String nickname;
    public String w_time;
    public String comments;
    public String pic;
    public String zhui_content;
    public String zhui_time;
    public String zhui_img;
    public String reply;
    /**
     * Read as a flag: 1 means anonymous, and any other value, including the default 0, does not.
     */
    public int is_private;

    public float getMs_lev() {
        return ms_lev;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getW_time() {
        return w_time;
    }

    public String getComments() {
        return comments;
    }

    public String getPic() {
        // Null becomes "", so a review without images yields an empty string rather than null; the
        // same rule applies to getZhui_img.
        return pic == null ? "" : pic;
    }

    public String getZhui_content() {
        return zhui_content;
    }

    public String getZhui_time() {
        return zhui_time;
    }

    public String getZhui_img() {
        return zhui_img == null ? "" : zhui_img;
    }

    public String getReply() {
        return reply;
    }

    public int getIs_private() {
        return is_private;
    }
}
