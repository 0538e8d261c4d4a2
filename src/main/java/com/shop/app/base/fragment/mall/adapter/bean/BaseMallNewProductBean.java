/*
 * Carries the home new-products row: the product list plus the day's new count as a string, both
 * set and read through plain accessors.
 */
package com.shop.app.base.fragment.mall.adapter.bean;

import common.app.base.fragment.mall.model.ProductEntity;

import java.util.List;

/**
 * 首页新品行的数据：新品列表和今日新增数。
 */
public class BaseMallNewProductBean {
    public List<ProductEntity> list;
    public String num;

    public List<ProductEntity> getList() {
        return list;
    }

    public void setList(List<ProductEntity> list) {
        this.list = list;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
