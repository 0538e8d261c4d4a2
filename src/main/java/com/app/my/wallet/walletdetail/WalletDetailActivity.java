package com.app.my.wallet.walletdetail;

import android.widget.TextView;

import com.youlaishop.app.R;

import common.app.base.base.BaseActivity;

/**
 * 钱包明细（“我的”页钱包格子和菜单 money、score、yizhi、business_huokuan；extras wallet_type、wallet_title）。
 * 第一版代码里没有这个页面的代码，这里只是一个能打开、显示页面名称的页面。
 */
public class WalletDetailActivity extends BaseActivity {

    @Override
    public void initViews() {
        TextView title = new TextView(this);
        title.setText(R.string.me_screen_wallet_detail);
        setContentView(title);
    }
}
