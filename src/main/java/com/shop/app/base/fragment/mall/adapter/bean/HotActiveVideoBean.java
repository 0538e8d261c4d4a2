/*
 * Mirrors a nested response: the top object holds actives, which holds the list of crowdfunding
 * products. The getters only return fields, so callers that walk getActives().getList() must check
 * each level for null.
 */
package com.shop.app.base.fragment.mall.adapter.bean;

import java.util.List;

/**
 * 热门活动：actives.list 是众筹活动商品。
 */
public class HotActiveVideoBean {
    public ActivesBean actives;

    public ActivesBean getActives() {
        return actives;
    }

    public static class ActivesBean {
        public List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * 一个众筹活动商品：id、类型、名称、图片、价格、众筹进度（百分数）。
         */
        public static class ListBeanX {
            public String product_id;
            public String type;
            public String product_name;
            public String image;
            public String sell_price;
            /**
             * A whole-number percent as an int, so an unset value reads as 0, and values above 100
             * are not clamped here.
             */
            public int progress;

            public String getProduct_id() {
                return product_id;
            }

            public String getType() {
                return type;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getImage() {
                return image;
            }

            public String getSell_price() {
                return sell_price;
            }

            public int getProgress() {
                return progress;
            }
        }
    }
}
