/*
 * Shows only the page name. initViews creates a single TextView in code and sets it as the content
 * view, without loading a layout.
 */
package com.app.my.quickpayrecord;

import android.widget.TextView;

import com.youlaishop.app.R;

import common.app.base.base.BaseActivity;

/**
 * 快速买单记录（“我的”页 kuaisumaidan、菜单 rapid_pay）。
 * 第一版代码里没有这个页面的代码，这里只是一个能打开、显示页面名称的页面。
 */
public class QuikPayRecordActivity extends BaseActivity {

    @Override
    public void initViews() {
        TextView title = new TextView(this);
        title.setText(R.string.app_3_7_string_67);
        setContentView(title);
    }
}
