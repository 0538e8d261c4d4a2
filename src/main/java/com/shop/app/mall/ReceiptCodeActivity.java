/*
 * Sets a single TextView holding the receipt-code title as the whole content view; it has no
 * layout file, data or actions.
 */
package com.shop.app.mall;

import android.widget.TextView;

import com.youlaishop.app.R;

import common.app.base.base.BaseActivity;

/**
 * 收款码（钱包的个人收款、“我的”菜单的收款码、商家中心标题栏右侧图标）。
 * 第一版代码里没有这个页面的代码，这里只是一个能打开、显示页面名称的页面。
 */
public class ReceiptCodeActivity extends BaseActivity {

    @Override
    public void initViews() {
        TextView title = new TextView(this);
        title.setText(R.string.me_menu_shoukuanma);
        setContentView(title);
    }
}
