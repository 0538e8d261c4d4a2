/*
 * Holds every wallet of the current user. Each Wallet is a flat record whose getters return its
 * fields, and its field value is the key other wallet screens use.
 */
package com.app.pojo;

import java.util.List;

/**
 * 当前用户的全部钱包（WalletViewModel.requestWalletInfo）。
 */
public class WalletInfo {
    public List<Wallet> wallets;

    public List<Wallet> getWallets() {
        return wallets;
    }

    /**
     * 一个钱包：字段名 field（如 money、xfmoney，也是转赠、明细用的钱包类型）、名称 name、余额 balance、
     * 图标 logo、种类 type（0 普通钱包，1 数字币钱包）。
     */
    public static class Wallet {
        public String field;
        public String name;
        public String balance;
        public String logo;
        /**
         * A primitive int, so it is 0 unless set, which is the ordinary-wallet value.
         */
        public int type;

        public String getField() {
            return field;
        }

        public String getName() {
            return name;
        }

        public String getBalance() {
            return balance;
        }

        public String getLogo() {
            return logo;
        }

        public int getType() {
            return type;
        }
    }
}
