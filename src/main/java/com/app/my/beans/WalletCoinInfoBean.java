/*
 * Holds one value, the deposit address, reachable both as a public field and through getAddress.
 */
package com.app.my.beans;

/**
 * 数字币钱包的信息（WalletService.getCoinInfo）：转入用的收款地址 address。
 */
public class WalletCoinInfoBean {
    public String address;

    public String getAddress() {
        return address;
    }
}
