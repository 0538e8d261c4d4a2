/*
 * Holds the home category floors and the product counts; the getters return the fields as set,
 * which may be null.
 */
package com.shop.app.base.fragment.mall.model;

import java.util.List;

/**
 * 首页的分类楼层：每个一级分类和它的几件商品，以及商城的商品数统计。
 */
public class BaseMall {
    public List<MallBean> list_category;
    public ProductCountBean product_count;

    public List<MallBean> getList_category() {
        return list_category;
    }

    public ProductCountBean getProduct_count() {
        return product_count;
    }
}
