/*
 * Holds one category floor: the category id and name as strings and the products shown under it,
 * all read through getters.
 */
package com.shop.app.base.fragment.mall.model;

import common.app.base.fragment.mall.model.ProductEntity;

import java.util.List;

/**
 * 首页的一个分类楼层：分类 id、名称和它的商品。
 */
public class MallBean {
    public String category_id;
    public String category_name;
    public List<ProductEntity> sub_products;

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public List<ProductEntity> getSub_products() {
        return sub_products;
    }
}
