package com.app.my.wallet;

import android.widget.TextView;

import com.youlaishop.app.R;

import common.app.base.base.BaseActivity;

/**
 * 钱包（“我的”页 wallet）。NewWalletActivity_ViewBinding 留着完整页面的控件。
 * 第一版代码里没有这个页面的代码，这里只是一个能打开、显示页面名称的页面。
 */
public class NewWalletActivity extends BaseActivity {

    @Override
    public void initViews() {
        TextView title = new TextView(this);
        title.setText(R.string.me_screen_wallet);
        setContentView(title);
    }
}
