/*
 * Shows a vertical list of businesses found for a search keyword, with a horizontal strip of
 * categories above it. onCreate reads the optional "keyword" extra and sets the layout. initView
 * binds the views and gives each RecyclerView its adapter. loadData creates a
 * BusinessListPresenterImpl, initialises it and searches for the keyword. The presenter answers
 * through the BusinessListView callbacks, and a keyword returned from the Search screen replaces
 * the current one and reruns the search.
 */
package com.shop.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.base.fragment.mall.adapter.manager.CustomLinearLayoutManager;
import com.shop.app.mall.adapter.ShopBannerAdapter;
import com.shop.app.mall.adapter.ShopListNewAdapter;
import com.shop.app.mall.bean.BusinessBean;
import com.shop.app.mall.bean.CategoryBean;

import common.app.mall.BaseActivity;
import common.app.ui.view.PullToRefreshLayout;

import app.resource.AppLayoutIds;
import app.resource.AppResource;
import app.resource.AppViewIds;

import shop.mall.ui.BusinessListPresenterImpl;
import shop.mall.ui.BusinessListView;
import shop.mall.ui.SearchPresenter;

import base.app.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ShopList extends BaseActivity implements View.OnClickListener, BusinessListView {
    @BindView(4168)
    public PullToRefreshLayout refreshView;
    @BindView(4300)
    public RecyclerView shopList;
    public ShopListNewAdapter adapter;
    public List<BusinessBean.ListBean.DataBean> dataList = new ArrayList<>();
    public SearchPresenter presenter;
    @BindView(3902)
    public View nodata;
    public String keyword;
    @BindView(4256)
    public TextView seachText;
    @BindView(4221)
    public RecyclerView rvList;
    public ShopBannerAdapter bannerAdapter;

    /**
     * bannerAdapter receives this instance once in initView, and showCategories refills it in
     * place rather than assigning a new list.
     */
    public List<CategoryBean> categories = new ArrayList<>();

    public ShopList() {
        new ArrayList<>();
    }

    @Override
    public void initView() {
        super.initView();
        // Fills the @BindView fields through ShopList_ViewBinding, so it must run before any of
        // those fields is used below.
        ButterKnife.bind(this);

        findViewById(AppViewIds.back).setOnClickListener(this);
        // Looks the empty-state view up directly, replacing the value bind just set for the same
        // field.
        nodata = findViewById(AppViewIds.nodata);
        findViewById(AppViewIds.search).setOnClickListener(this);

        adapter = new ShopListNewAdapter(this);
        adapter.setItems(dataList);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setInitialPrefetchItemCount(4);
        shopList.setLayoutManager(linearLayoutManager);
        shopList.setAdapter(adapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvList.setLayoutManager(manager);
        bannerAdapter = new ShopBannerAdapter(this);
        bannerAdapter.setCategories(categories);
        rvList.setAdapter(bannerAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this, "数据加载中...");
        if (getIntent() != null) {
            keyword = getIntent().getStringExtra("keyword");
        }
        setContentLayout(AppLayoutIds.activity_shoplist);
    }

    @Override
    public void loadData() {
        super.loadData();
        // The activity is both the context and the BusinessListView that receives results, and
        // onDestroy releases the presenter.
        presenter = new BusinessListPresenterImpl(this, this);
        presenter.init();
        presenter.search(keyword);
    }

    @Override
    public void showLoading() {
        loadingDialog.showDialog();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismissDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppViewIds.back) {
            finish();
        } else if (v.getId() == AppViewIds.search) {
            // onActivityResult checks for request code 1002 to pick up the keyword chosen on the
            // Search screen.
            startActivityForResult(new Intent(this, Search.class).putExtra("type", "offline"), 1002);
        }
    }

    @Override
    public void showBusinesses(List<BusinessBean.ListBean.DataBean> businesses) {
        // The field now points at the presenter's list. With a null or empty result only the
        // empty-state view changes, and the adapter keeps the list it last received.
        this.dataList = businesses;
        if (businesses != null && businesses.size() > 0) {
            adapter.setItems(dataList);
            nodata.setVisibility(View.GONE);
        } else {
            nodata.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        // Both pull states are ended after every result, whether or not it had items.
        refreshView.refreshFinish(0);
        refreshView.loadMoreFinish(0);
    }

    @Override
    public void showError() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        // presenter is set only in loadData, so a null here means loading never ran, and the
        // screen is closed.
        if (presenter == null) {
            finish();
        }
        if (requestCode == 1002) {
            keyword = data.getStringExtra("keyword");
            // A null or empty keyword shows the mall_198 string in the search bar, but the keyword
            // is still passed to presenter.search.
            if (keyword == null || keyword.length() <= 0) {
                seachText.setText(getString(AppResource.mall_198));
            } else {
                seachText.setText(keyword);
            }
            presenter.search(keyword);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void showCategories(List<CategoryBean> categories) {
        // Clearing first replaces the strip's contents rather than appending to them. A null
        // argument makes addAll throw after the strip has already been emptied.
        this.categories.clear();
        this.categories.addAll(categories);
        bannerAdapter.notifyDataSetChanged();
    }
}
