/*
 * Holds one brand's id, display name and logo as strings; each getter returns its field unchanged,
 * with no defaults for null.
 */
package com.shop.app.mall.bean;

/**
 * 品牌（basic/brand/Lists 的一项）。
 */
public class BrandBean {
    public String brand_id;
    public String brand_name;
    public String logo;

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getLogo() {
        return logo;
    }
}
