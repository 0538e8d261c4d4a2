/*
 * Wraps a paged shop search result: list carries the page number and a data list in which each
 * DataBean is one shop, with its sales and product counts as text and a list of its products. The
 * getters return fields as stored, so a missing data or products list comes back as null and
 * callers must check before iterating.
 */
package com.shop.app.mall.bean;

import common.app.base.fragment.mall.model.ProductEntity;

import java.util.List;

/**
 * 店铺搜索结果：list 是店铺的分页，每个店铺带几件商品。
 */
public class BusinessBean {
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Has no getter, so it is read directly from the field; it is 0 when never set.
         */
        public int current_page;
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            public String user_id;
            public String logo;
            public String name;
            public String sell_num;
            public String product_num;
            public List<ProductEntity> products;

            public String getUser_id() {
                return user_id;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getSell_num() {
                return sell_num;
            }

            public String getProduct_num() {
                return product_num;
            }

            public List<ProductEntity> getProducts() {
                return products;
            }
        }
    }
}
