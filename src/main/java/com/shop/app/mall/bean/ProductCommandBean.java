package com.shop.app.mall.bean;

/**
 * 商品评价（buyer/evaluate/GetEvaluationByType 的一项）。
 */
public class ProductCommandBean {
}
