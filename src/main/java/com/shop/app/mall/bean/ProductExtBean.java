package com.shop.app.mall.bean;

/**
 * 商品规格扩展信息（basic/product_ext/Info）。
 */
public class ProductExtBean {
}
