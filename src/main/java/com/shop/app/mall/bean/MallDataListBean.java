/*
 * Pairs two products into one row of a two-column list, left in youLikeList and right in
 * youLikeList1. Both are set through setters by whatever builds the rows and returned unchanged,
 * so readers must null-check the right side.
 */
package com.shop.app.mall.bean;

import common.app.base.fragment.mall.model.ProductEntity;

/**
 * “猜你喜欢”列表的一行：左右两件商品，右边可以为空。
 */
public class MallDataListBean {
    public ProductEntity youLikeList;
    public ProductEntity youLikeList1;

    public ProductEntity getYouLikeList() {
        return youLikeList;
    }

    public void setYouLikeList(ProductEntity youLikeList) {
        this.youLikeList = youLikeList;
    }

    public ProductEntity getYouLikeList1() {
        return youLikeList1;
    }

    public void setYouLikeList1(ProductEntity youLikeList1) {
        this.youLikeList1 = youLikeList1;
    }
}
