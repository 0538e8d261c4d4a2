/*
 * Shows the plain merchant layout with a title that depends on the mode, add or modify; the title
 * bar's left button closes the page.
 */
package com.shop.app.merchants.merchants.ui.addlogisticscost;

import android.os.Bundle;
import android.view.View;

import com.youlaishop.app.R;

import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.TitleBarView;

/**
 * 运费模板页打开的新增 / 编辑运费模板页面（编辑时 extra "freightId" 为要编辑的 LogisticsCostListBean），只显示标题。
 */
public class AddLogisticsCost extends BaseActivity {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_merchant_plain;
    }

    @Override
    public void initView(View contentView) {
        TitleBarView titleBar = findViewById(R.id.title_bar);
        // Only the presence of "freightId" is checked, never its value. An intent carrying the
        // template bean shows merchant_logistics_modify, and an intent without that extra shows
        // merchant_logistics_add.
        titleBar.setText(getString(getIntent().hasExtra("freightId") ? R.string.merchant_logistics_modify : R.string.merchant_logistics_add));
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }
}
