/*
 * Shows the plain merchant layout with the title bar set to app_string_297; the title bar's left
 * button closes the page.
 */
package com.shop.app.merchants.merchants.ui;

import android.os.Bundle;
import android.view.View;

import com.youlaishop.app.R;

import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.TitleBarView;

/**
 * 商家中心“货款钱包”打开的页面，只显示标题。
 */
public class LoanWallet extends BaseActivity {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // The same layout is reused by the other title-only merchant pages.
        return R.layout.activity_merchant_plain;
    }

    @Override
    public void initView(View contentView) {
        TitleBarView titleBar = findViewById(R.id.title_bar);
        titleBar.setText(getString(R.string.app_string_297));
        // Only onLeftClick is overridden; other title bar clicks do nothing here.
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }
}
