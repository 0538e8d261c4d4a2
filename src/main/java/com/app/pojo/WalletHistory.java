/*
 * Holds one wallet's totals, the open flags for recharge and withdrawal, a map of trade types and
 * a paged list of entries. The getters expose only the summary strings; the map and the list are
 * read as fields.
 */
package com.app.pojo;

import common.app.pojo.ResultList;

import java.util.Map;

/**
 * 钱包明细（getXfzHistory）：余额 total_remain、收入合计 total_in、支出合计 total_out、
 * 是否开放充值 recharge_open / 提现 takecash_open（"0" 或空为关闭）、交易类型 trade_type、分页明细 list。
 */
public class WalletHistory {
    public String total_remain;
    public String total_in;
    public String total_out;
    public String recharge_open;
    public String takecash_open;
    public Map<String, String> trade_type;
    public ResultList<History> list;

    public String getTotal_remain() {
        return total_remain;
    }

    public String getTotal_in() {
        return total_in;
    }

    public String getTotal_out() {
        return total_out;
    }

    public String getRecharge_open() {
        return recharge_open;
    }

    public String getTakecash_open() {
        return takecash_open;
    }

    /**
     * 一条明细：数量 number（正数为收入）、类型名称 type_name（另一接口叫 typname）、时间 w_time（秒）、
     * 备注 remark、变动后余额 remain。
     */
    public static class History {
        public String number;
        public String typname;
        public String type_name;
        /**
         * A boxed Long, unlike the other time fields, so it stays null when unset, and unboxing it
         * without a check throws.
         */
        public Long w_time;
        public String remark;
        public String remain;
    }
}
