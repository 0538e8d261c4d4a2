/*
 * Loads page 1 of one wallet's history once, while initViews runs. The title is the wallet_title
 * extra plus a suffix, and the request sends wallet_type and page. On success the total balance is
 * written and the list is replaced in place; on failure the result's info text is shown and the
 * list is left untouched.
 */
package com.app.my.wallet.walletdetail;

import android.widget.ListView;
import android.widget.TextView;

import com.app.model.DataRepository;
import com.app.my.adapter.WalletHistoryNewAdapter;
import com.app.pojo.WalletHistory;
import com.youlaishop.app.R;

import app.core2.widget.toast.ToastUtils;
import common.app.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 钱包明细（“我的”页钱包格子和菜单 money、score、yizhi、business_huokuan；extras wallet_type、wallet_title）：
 * 余额和收支记录（WalletHistoryNewAdapter）。
 */
public class WalletDetailActivity extends BaseActivity {
    public List<WalletHistory.History> historyList = new ArrayList<>();
    public WalletHistoryNewAdapter adapter;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_wallet_detail);
        String title = getIntent().getStringExtra("wallet_title");
        ((TextView) findViewById(R.id.tv_title)).setText((title == null ? "" : title) + getString(R.string.wallet_change_title));
        adapter = new WalletHistoryNewAdapter(this, historyList);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
        Map<String, String> params = new TreeMap<>();
        // If the extra is absent, the value here is null. TreeMap accepts null values, so the
        // request is still built.
        params.put("wallet_type", getIntent().getStringExtra("wallet_type"));
        params.put("page", "1");
        DataRepository.getInstance().getWalletHistory(params, result -> {
            if (!result.isSuccess()) {
                ToastUtils.show(result.getInfo());
                return;
            }
            ((TextView) findViewById(R.id.yue)).setText(result.getData().getTotal_remain());
            historyList.clear();
            // Only page 1 is ever requested, so the list holds at most one page of records and
            // each result replaces the previous one.
            historyList.addAll(result.getData().list.getData());
            adapter.notifyDataSetChanged();
        });
    }
}
