/*
 * Lists the wallets, minus five excluded kinds, in a pull-to-refresh list and opens a detail
 * screen for the one tapped. initView binds the views and wires up the list. Each loadData asks
 * the view model for wallet info. The observer registered on the first load rebuilds the shared
 * wallets list from each result and refreshes the adapter.
 */
package com.app.my.wallet.other;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.my.adapter.WalletOtherAdapterNew;
import com.app.my.wallet.walletdetail.WalletDetailActivity;
import com.app.pojo.WalletInfo;
import com.youlaishop.app.R;

import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

import app.core.viewmodel.wallet.WalletViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

//其它资产
public class WalletOtherListActivity extends BaseActivity<WalletViewModel> {
    @BindView(R.id.iv_title_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title_middle)
    public TextView tvTitle;
    @BindView(R.id.list_view)
    public PullableListView listView;
    @BindView(R.id.refresh_views)
    public PullToRefreshLayout refreshViews;
    /**
     * Shared by reference with the adapter and the click handler, so a list position indexes this
     * list directly.
     */
    public List<WalletInfo.Wallet> wallets = new ArrayList<>();

    public WalletOtherAdapterNew adapter;
    public View noDataView;
    public WalletInfo walletInfo;
    /**
     * Guards the observer registration so repeated loads never add a second observer, which would
     * rebuild the list twice per result.
     */
    private boolean walletObserved;


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_other_wallet;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this);
        noDataView = findViewById(R.id.nodata);
        tvTitle.setText("其他资产");
        ivBack.setOnClickListener((v)->{
            finish();
        });
        refreshViews.autoRefresh();
        // Pull-down and load-more both call loadData, so loading more fetches the whole wallet set
        // again rather than a next page.
        refreshViews.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadData();
            }
        });
        adapter = new WalletOtherAdapterNew(this, wallets);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent i = new Intent(WalletOtherListActivity.this, WalletDetailActivity.class);
                // Passes the tapped wallet's field as wallet_type, its name as wallet_title and
                // its type as type.
                i.putExtra("wallet_type", wallets.get(position).getField());
                i.putExtra("wallet_title", wallets.get(position).getName());
                i.putExtra("type", wallets.get(position).getType());
                startActivity(i);
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        super.loadData();
        if (!walletObserved) {
        walletObserved = true;
        getViewModel().observe(getViewModel().walletInfo, new Observer<WalletInfo>() {
            @Override
            public void onChanged(WalletInfo wallet) {
                refreshViews.refreshFinish(0);
                walletInfo = wallet;
                wallets.clear();
                // Drops wallets whose field matches one of five names, ignoring case. Removal
                // shifts later items left, so i-- rechecks the same index. For fields [money, A,
                // green], money goes at i 0, A stays, then green goes at i 1, leaving [A].
                for (int i = 0; i < walletInfo.getWallets().size(); i++) {
                    String field = walletInfo.getWallets().get(i).getField();
                    if (field.equalsIgnoreCase("money") || field.equalsIgnoreCase("yizhi") ||
                            field.equalsIgnoreCase("xfmoney") || field.equalsIgnoreCase("green") ||
                            field.equalsIgnoreCase("fxfmoney")) {
                        walletInfo.getWallets().remove(i);
                        i--;
                    }
                }

                // wallets was emptied above, so each result replaces the shown contents rather
                // than appending.
                wallets.addAll(walletInfo.getWallets());
                if (wallets.size() > 0) {
                    noDataView.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        });
        }
        // Sends an empty parameter map; the result arrives through the observer, not as a return
        // value.
        getViewModel().requestWalletInfo(new TreeMap<>());
    }


}
