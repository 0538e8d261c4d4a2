/*
 * Holds a product's active promotion as stored: promotion is compared as text, prices are text,
 * and counts and times are numbers that default to 0 when absent.
 */
package com.shop.app.mall.bean;

/**
 * 商品正在参加的活动：promotion 为 second（秒杀）或 group（拼团），活动价、原价、剩余数量、
 * 成团人数、限购数，秒杀的开始和结束时间（秒）。
 */
public class PromotionBean {
    public String promotion;
    public String sell_price;
    public String market_price;
    public int remain;
    public int num_groupbuy;
    public int purchase_limit_max;
    /**
     * Seconds, so multiply by 1000 before comparing with System.currentTimeMillis(); e.g. 60
     * seconds is 60000 ms.
     */
    public long start_time;
    public long end_time;

    public String getPromotion() {
        return promotion;
    }

    public String getSell_price() {
        return sell_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public int getRemain() {
        return remain;
    }

    public int getNum_groupbuy() {
        return num_groupbuy;
    }

    public int getPurchase_limit_max() {
        return purchase_limit_max;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }
}
