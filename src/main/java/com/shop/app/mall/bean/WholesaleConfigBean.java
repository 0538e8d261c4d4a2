/*
 * Lists price tiers in the order stored; num and price are text, so a quantity must be parsed
 * before it is compared with a tier, and setPrice replaces the whole list.
 */
package com.shop.app.mall.bean;

import java.util.List;

/**
 * 批发商品的阶梯价：每档起批数量 num 和单价 price。
 */
public class WholesaleConfigBean {
    public List<PriceBean> price;

    public List<PriceBean> getPrice() {
        return price;
    }

    public void setPrice(List<PriceBean> price) {
        this.price = price;
    }

    public static class PriceBean {
        public String num;
        public String price;

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }
    }
}
