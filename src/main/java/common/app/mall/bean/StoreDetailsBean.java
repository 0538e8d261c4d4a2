/*
 * Plain data holder for a store header. is_fav is a primitive int, so it reads 0 when never set.
 */
package common.app.mall.bean;

/**
 * 线上店铺详情（店铺首页的头部）：名称、logo、背景图、商品数、收藏数，is_fav 为 1 表示已收藏。
 */
public class StoreDetailsBean {
    public String uid;
    public String name;
    public String logo;
    public String backgroud;
    /**
     * Counts are kept as text and are not parsed here, so any string can arrive in them.
     */
    public String product_num;
    public String fav_num;
    public int is_fav;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getBackgroud() {
        return backgroud;
    }

    public String getProduct_num() {
        return product_num;
    }

    public String getFav_num() {
        return fav_num;
    }

    public int getIs_fav() {
        return is_fav;
    }
}
