package com.shop.app.mall.bean;

/**
 * 商品所属店铺的统计（supply/product/GetSupplyProductInfo）。
 */
public class ProductDetailSuppluBean {
}
