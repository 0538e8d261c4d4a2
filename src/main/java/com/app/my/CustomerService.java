/*
 * Fills a list of support contacts each time loadData runs. The fetched rows replace the contents
 * of the customers list the adapter already holds, and notifyDataSetChanged redraws it. The
 * request goes through AppApiRepository with an ApiNetResponse tied to this page's
 * AccountViewModel.
 */
package com.app.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.app.model.AppApiRepository;
import com.app.my.adapter.MyServiceAdapter;
import com.app.my.beans.CoustomerServiceBean;
import com.youlaishop.app.R;

import app.viewmodel.account.AccountViewModel;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.mvvm.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 客服（“我的”页菜单 service）：客服人员列表（MyServiceAdapter），一行可进客服机器人或拨号。
 */
public class CustomerService extends BaseActivity<AccountViewModel> {
    /**
     * The adapter shares this list by reference, so it is cleared and refilled in place rather
     * than replaced.
     */
    public List<CoustomerServiceBean> customers = new ArrayList<>();
    public MyServiceAdapter adapter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_customer_service;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        adapter = new MyServiceAdapter(this, customers);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
    }

    @Override
    public void loadData() {
        super.loadData();
        AppApiRepository.getInstance().getServiceList(new TreeMap<>(), new ApiNetResponse<List<CoustomerServiceBean>>(getViewModel(), true) {
            @Override
            public void onSuccess(List<CoustomerServiceBean> data) {
                customers.clear();
                // Null data leaves the list empty instead of keeping stale rows.
                if (data != null) customers.addAll(data);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
