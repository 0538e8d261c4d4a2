/*
 * Holds one wallet tile; all three values are strings as received, so value is display text, not a
 * number to compute with.
 */
package com.app.pojo;

/**
 * “我的”页钱包格子的一项：money_type 钱包类型（如 money、score、xiaofz），name 名称，value 显示的金额。
 */
public class WalletBean {
    public String money_type;
    public String name;
    public String value;

    public String getMoney_type() {
        return money_type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
