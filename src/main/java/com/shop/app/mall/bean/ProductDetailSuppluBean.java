/*
 * Holds three shop counters as ints, each 0 when never set; the getters return them unchanged,
 * with no formatting.
 */
package com.shop.app.mall.bean;

/**
 * 商品所属店铺的统计（supply/product/GetSupplyProductInfo）：全部商品数、新品数、收藏人数。
 */
public class ProductDetailSuppluBean {
    public int productNumAll;
    public int productNumNew;
    public int favNumSupply;

    public int getProductNumAll() {
        return productNumAll;
    }

    public int getProductNumNew() {
        return productNumNew;
    }

    public int getFavNumSupply() {
        return favNumSupply;
    }
}
