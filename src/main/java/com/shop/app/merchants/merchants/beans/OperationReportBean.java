/*
 * Holds today's operation figures as strings: the order count, the shop visitor count and the
 * turnover.
 */
package com.shop.app.merchants.merchants.beans;

/**
 * 今日运营报表：订单数、店铺访客数、成交额。
 */
public class OperationReportBean {
    public String order_today;
    public String browse_supply_today;
    public String income_today;

    public String getOrder_today() {
        return order_today;
    }

    public String getBrowse_supply_today() {
        return browse_supply_today;
    }

    public String getIncome_today() {
        return income_today;
    }
}
