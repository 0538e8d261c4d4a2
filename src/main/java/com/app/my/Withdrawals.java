/*
 * Lays out two TextViews vertically in code: the screen title and a tappable withdrawal-records
 * link. Only wallet_type is forwarded to WithdrawalsList; the type and wallet_title extras are not
 * read.
 */
package com.app.my;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youlaishop.app.R;

import common.app.base.base.BaseActivity;

/**
 * 提现 / 兑换（消费钱包明细 tixian、duihuan；extras wallet_type、wallet_title、type）。
 * 第一版代码里没有这个页面的代码，这里只是一个能打开、显示页面名称的页面，带一个去提现记录（WithdrawalsList）的链接。
 */
public class Withdrawals extends BaseActivity {

    @Override
    public void initViews() {
        TextView title = new TextView(this);
        title.setText(R.string.wallet_screen_withdrawals);
        TextView records = new TextView(this);
        records.setText(R.string.withdrawals_records);
        // The extra is read from this activity's intent at tap time and passed on even when null.
        records.setOnClickListener(v -> startActivity(new Intent(this, WithdrawalsList.class)
                .putExtra("wallet_type", getIntent().getStringExtra("wallet_type"))));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(title);
        layout.addView(records);
        setContentView(layout);
    }
}
