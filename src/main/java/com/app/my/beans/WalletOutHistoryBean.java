/*
 * A data holder for one outgoing coin transfer. Every field is public and mirrored by a getter
 * that returns it unchanged.
 */
package com.app.my.beans;

/**
 * 一条数字币转出记录：币种 coin_symbol、时间 w_time（秒）、转出地址 from、收款地址 to、
 * 状态 status（1 已确认）及其名称 status_name、数量 amount、交易哈希 hash。
 */
public class WalletOutHistoryBean {
    public String coin_symbol;
    /**
     * Seconds, so multiply by 1000 before passing it to APIs that take milliseconds; for example,
     * 1700 becomes 1700000.
     */
    public long w_time;
    public String from;
    public String to;
    public int status;
    public String status_name;
    /**
     * Kept as text, so no floating-point rounding is applied to the amount here.
     */
    public String amount;
    public String hash;

    public String getCoin_symbol() {
        return coin_symbol;
    }

    public long getW_time() {
        return w_time;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getAmount() {
        return amount;
    }

    public String getHash() {
        return hash;
    }
}
