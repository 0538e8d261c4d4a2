/*
 * Shows the order screen with a back button and the total item count summed from the nums extra.
 */
package com.shop.app.mall.confirmorder;

import android.widget.TextView;

import com.youlaishop.app.R;

import common.app.base.base.BaseActivity;

/**
 * 确认订单页。打开它的页面给出 extras "nums"（各商品数量，逗号分隔）和 "otype"（订单类型）。
 * 下单与支付不在本期：页面显示共几件商品，只有返回。
 */
public class ConfirmOrderNewActivity extends BaseActivity {

    @Override
    public void initViews() {
        setContentLayout(R.layout.activity_confirm_order);
        findViewById(R.id.confirm_order_back).setOnClickListener(v -> finish());
        // Sums the comma list: "2, 3" gives 5 because each part is trimmed, and null or empty
        // gives 0; an empty part such as the one in "2,,3" makes parseInt throw
        // NumberFormatException.
        int total = 0;
        String nums = getIntent().getStringExtra("nums");
        if (nums != null && !nums.isEmpty()) {
            for (String num : nums.split(",")) {
                total += Integer.parseInt(num.trim());
            }
        }
        ((TextView) findViewById(R.id.confirm_order_count)).setText(getString(R.string.mall_order_count, total));
    }
}
