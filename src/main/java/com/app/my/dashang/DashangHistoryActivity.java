/*
 * Paged list of history records loaded through AccountViewModel. loadData sends the current page
 * number to fetchDashangHistory. The dashangHistory observer adds each delivered list to
 * historyList, which the adapter shares, and ends the refresh or load-more animation.
 * Pull-to-refresh resets page to 1 and load-more increments it; the observer reads page to decide
 * whether to clear the list first.
 */
package com.app.my.dashang;

import androidx.lifecycle.Observer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.my.adapter.DashangHistoryAdapter;
import com.app.pojo.DashangHistoryBean;
import com.youlaishop.app.R;

import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

import app.viewmodel.account.AccountViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DashangHistoryActivity extends BaseActivity<AccountViewModel> {
    @BindView(R.id.iv_title_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title_middle)
    public TextView tvTitle;
    @BindView(R.id.list_view)
    public PullableListView listView;
    @BindView(R.id.refresh_views)
    public PullToRefreshLayout refreshViews;

    /**
     * Page of the latest request, starting at 1. The observer reads it to tell a fresh first page
     * from one that is appended.
     */
    public int page = 1;
    /**
     * This same list instance is given to the adapter, so it is only changed in place and never
     * reassigned.
     */
    public List<DashangHistoryBean> historyList = new ArrayList<>();
    public DashangHistoryAdapter adapter;
    public View noDataView;


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_dashang_history;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        ButterKnife.bind(this);
        noDataView = findViewById(R.id.nodata);

        ivBack.setOnClickListener(v -> finish());
        refreshViews.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The counter advances before the request, and no code here lowers it again.
                page++;
                loadData();
            }
        });

        adapter = new DashangHistoryAdapter(this, historyList);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().observe(getViewModel().dashangHistory, new Observer<List<DashangHistoryBean>>() {
            @Override
            public void onChanged(List<DashangHistoryBean> dashangHistoryBeans) {
                // Page 1 replaces the list and ends the refresh animation; other pages append and
                // end the load-more animation. With 10 rows shown and page 2 returning 5, the list
                // grows to 15.
                if (page == 1) {
                    historyList.clear();
                    refreshViews.finishRefresh(0);
                } else {
                    refreshViews.finishLoadMore(0);
                }
                historyList.addAll(dashangHistoryBeans);
                // The empty view appears only when the combined list is empty, so an empty later
                // page keeps the existing rows visible.
                if (historyList.size() > 0) {
                    noDataView.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        });

        loadData();
    }


    public final void loadData() {
        // The body holds only the page number, taken from the field at call time.
        Map<String, Object> body = new TreeMap<>();
        body.put("page", page);
        getViewModel().fetchDashangHistory(body);
    }
}
