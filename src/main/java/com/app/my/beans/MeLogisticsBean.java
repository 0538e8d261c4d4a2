/*
 * Data for one carousel entry. The getters keep the snake_case field names unchanged, so each one
 * returns its field as stored.
 */
package com.app.my.beans;

/**
 * “我的”页待收货轮播的一条：订单号、最新物流信息和时间、商品图、订单 id。
 */
public class MeLogisticsBean {
    public String order_no;
    public String logistics_info;
    /**
     * Kept as a raw long number, not as formatted text, so display code must format it itself.
     */
    public long logistics_time;
    public String product_image;
    public String order_id;

    public String getOrder_no() {
        return order_no;
    }

    public String getLogistics_info() {
        return logistics_info;
    }

    public long getLogistics_time() {
        return logistics_time;
    }

    public String getProduct_image() {
        return product_image;
    }

    public String getOrder_id() {
        return order_id;
    }
}
