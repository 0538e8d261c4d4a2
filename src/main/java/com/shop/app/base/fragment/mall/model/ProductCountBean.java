/*
 * Both counts are strings as received, so convert them before any arithmetic.
 */
package com.shop.app.base.fragment.mall.model;

/**
 * 商城商品数：总数和今日新增。
 */
public class ProductCountBean {
    public String product_total;
    public String product_new_total;

    public String getProduct_total() {
        return product_total;
    }

    public String getProduct_new_total() {
        return product_new_total;
    }
}
