package com.shop.app.mall.bean;

/**
 * 券码对应的订单（QuanMaViewModel.loadInfo）：订单 order、订单状态名称 orderStatus、商品 product。
 */
public class QuanMaInfoBean {
    public Order order;
    public String orderStatus;
    public Product product;

    /**
     * 订单号 order_no、下单用户 username、下单时间 w_time（秒）、订单金额 sell_price_total。
     */
    public static class Order {
        public String order_no;
        public String username;
        public long w_time;
        public String sell_price_total;
    }

    /**
     * 商品图片 image、名称 product_name、单价 sell_price。
     */
    public static class Product {
        public String image;
        public String product_name;
        public String sell_price;
    }
}
