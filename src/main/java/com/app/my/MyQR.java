/*
 * Sets one TextView holding the my-QR screen title as its entire content view; no code image is
 * generated or loaded.
 */
package com.app.my;

import android.widget.TextView;

import com.youlaishop.app.R;

import common.app.base.base.BaseActivity;

/**
 * 我的二维码（个人资料 erweima）。
 * 第一版代码里没有这个页面的代码，这里只是一个能打开、显示页面名称的页面。
 */
public class MyQR extends BaseActivity {

    @Override
    public void initViews() {
        TextView title = new TextView(this);
        title.setText(R.string.wallet_screen_my_qr);
        setContentView(title);
    }
}
