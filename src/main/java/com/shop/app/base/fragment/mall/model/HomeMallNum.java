/*
 * Wraps only the product count object returned for the home page.
 */
package com.shop.app.base.fragment.mall.model;

/**
 * 首页的商品数统计。
 */
public class HomeMallNum {
    public ProductCountBean product_count;

    public ProductCountBean getProduct_count() {
        return product_count;
    }
}
