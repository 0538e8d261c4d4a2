package com.shop.app.my;

import android.widget.TextView;

import com.youlaishop.app.R;

import common.app.base.base.BaseActivity;

/**
 * 我的订单（“我的”页订单一栏、支付页付款后；extra pd 选订单状态：0 全部，1 待付款，2 待发货，3 待收货，4 待评价）。
 * 第一版代码里没有这个页面的代码，这里只是一个能打开、显示页面名称的页面。
 */
public class Orders extends BaseActivity {

    @Override
    public void initViews() {
        TextView title = new TextView(this);
        title.setText(R.string.me_screen_orders);
        setContentView(title);
    }
}
