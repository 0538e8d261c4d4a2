/*
 * Shows a page whose only content is a TextView with the logistics page name.
 */
package com.shop.app.my;

import android.widget.TextView;

import com.youlaishop.app.R;

import common.app.base.base.BaseActivity;

/**
 * 物流信息（“我的”页待收货轮播；extras 订单 id、物流信息、商品图完整地址）。
 * 第一版代码里没有这个页面的代码，这里只是一个能打开、显示页面名称的页面。
 */
public class Logistics extends BaseActivity {

    /**
     * These extra keys are declared for callers; initViews reads none of them.
     */
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_LOGISTICS_INFO = "logistics_info";
    public static final String EXTRA_PRODUCT_IMAGE = "product_image";

    @Override
    public void initViews() {
        // The content view is a bare TextView created in code rather than a layout resource.
        TextView title = new TextView(this);
        title.setText(R.string.me_screen_logistics);
        setContentView(title);
    }
}
