package com.app.my;

import android.widget.TextView;

import com.youlaishop.app.R;

import common.app.base.base.BaseActivity;

/**
 * 提现 / 兑换（消费钱包明细 tixian、duihuan；extras wallet_type、wallet_title、type）。
 * 第一版代码里没有这个页面的代码，这里只是一个能打开、显示页面名称的页面。
 */
public class Withdrawals extends BaseActivity {

    @Override
    public void initViews() {
        TextView title = new TextView(this);
        title.setText(R.string.wallet_screen_withdrawals);
        setContentView(title);
    }
}
