/*
 * Carries the paged recommendation row of the home page. It only holds state, and the load and
 * classchange flags tell the row what to rebuild.
 */
package com.shop.app.base.fragment.mall.adapter.bean;

import common.app.base.fragment.mall.model.ProductEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * “猜你喜欢”分页行的数据：分类 categoryId 的商品 list，共 sum 页，当前 position 页；
 * load 为 true 时重建各页，classchange 表示分类变了。
 */
public class BaseMallViewpageProductBean {
    public String categoryId;
    /**
     * Starts as an empty list, so getList returns an empty list rather than null until the field
     * is reassigned.
     */
    public List<ProductEntity> list = new ArrayList<>();
    public int sum;
    public int position;
    public boolean load;
    public boolean classchange;

    public String getCategoryId() {
        return categoryId;
    }

    public List<ProductEntity> getList() {
        return list;
    }

    public int getSum() {
        return sum;
    }

    public int getPosition() {
        return position;
    }

    public boolean isLoad() {
        return load;
    }

    public boolean isClasschange() {
        return classchange;
    }
}
