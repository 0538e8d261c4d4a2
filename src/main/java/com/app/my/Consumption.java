/*
 * Shows the wallet_title extra from the launching intent as its only content; without that extra
 * the text view stays empty.
 */
package com.app.my;

import android.widget.TextView;

import common.app.base.base.BaseActivity;

/**
 * 消费记录（个人收款付款成功后打开，extras wallet_type、wallet_title）。
 * 第一版代码里没有这个页面的代码，这里只是一个能打开、显示页面名称的页面。
 */
public class Consumption extends BaseActivity {

    @Override
    public void initViews() {
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("wallet_title"));
        setContentView(title);
    }
}
