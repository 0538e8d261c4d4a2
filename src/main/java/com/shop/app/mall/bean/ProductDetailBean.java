package com.shop.app.mall.bean;

/**
 * 商品详情（supply/product/GetProductDetail）。
 */
public class ProductDetailBean {
}
