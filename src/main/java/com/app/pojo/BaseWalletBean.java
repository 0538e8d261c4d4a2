/*
 * Wraps the wallet list; the getter returns the field itself, not a copy.
 */
package com.app.pojo;

import java.util.List;

/**
 * own/user/GetIndex 的结果：money_show 是“我的”页要显示的各个钱包。
 */
public class BaseWalletBean {
    public List<WalletBean> money_show;

    public List<WalletBean> getMoney_show() {
        return money_show;
    }
}
