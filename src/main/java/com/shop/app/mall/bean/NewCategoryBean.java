package com.shop.app.mall.bean;

/**
 * 商品分类（basic/category/Listss 的一项）。
 */
public class NewCategoryBean {
}
