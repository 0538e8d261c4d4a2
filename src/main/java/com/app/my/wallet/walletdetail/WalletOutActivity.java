/*
 * Follows the same steps as WalletDetailActivity on the same layout. It requests outgoing transfer
 * history, uses a different title suffix and writes no balance, and each record is a
 * WalletOutHistoryBean shown by WalletOutHistoryAdapter.
 */
package com.app.my.wallet.walletdetail;

import android.widget.ListView;
import android.widget.TextView;

import com.app.model.DataRepository;
import com.app.my.adapter.WalletOutHistoryAdapter;
import com.app.my.beans.WalletOutHistoryBean;
import com.youlaishop.app.R;

import app.core2.widget.toast.ToastUtils;
import common.app.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 数字币转出记录（消费钱包明细 zhuanchu；extras wallet_type、wallet_title），列表用 WalletOutHistoryAdapter。
 */
public class WalletOutActivity extends BaseActivity {
    public List<WalletOutHistoryBean> historyList = new ArrayList<>();
    public WalletOutHistoryAdapter adapter;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_wallet_detail);
        String title = getIntent().getStringExtra("wallet_title");
        ((TextView) findViewById(R.id.tv_title)).setText((title == null ? "" : title) + getString(R.string.wallet_screen_wallet_out));
        adapter = new WalletOutHistoryAdapter(this, historyList);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
        Map<String, String> params = new TreeMap<>();
        params.put("wallet_type", getIntent().getStringExtra("wallet_type"));
        params.put("page", "1");
        DataRepository.getInstance().getWalletOutHistory(params, result -> {
            // On failure only a toast appears, and the list keeps whatever it held before.
            if (!result.isSuccess()) {
                ToastUtils.show(result.getInfo());
                return;
            }
            historyList.clear();
            // Cleared and refilled in place because the adapter holds this exact list instance.
            historyList.addAll(result.getData().getData());
            adapter.notifyDataSetChanged();
        });
    }
}
