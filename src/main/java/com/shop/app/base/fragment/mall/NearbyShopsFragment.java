/*
 * Shows a paged list of nearby shops for one city, with a grid of industry entries above it. Loads
 * start from initData, pull-to-refresh, load-more, city selection and onCityChanged. Each sets the
 * shared `page` counter and then asks the view model. Results come back through the two observers
 * registered in initData: one appends to or replaces `shops`, the other replaces `navs`. Because
 * the shop observer reads `page` to decide between clearing and appending, `page` must be set
 * before loadShops runs. The city sent with each request is whatever text the address label holds
 * at that moment.
 */
package com.shop.app.base.fragment.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.shop.app.base.fragment.mall.adapter.NearbyShopsAdapter;
import com.shop.app.base.fragment.mall.adapter.manager.CustomLinearLayoutManager;
import com.shop.app.mall.ChooseCityActivity;
import com.shop.app.mall.Search;
import com.shop.app.mall.bean.NearbyShopsBean;

import common.app.ActivityRouter;
import common.app.base.fragment.mall.model.NavBean;
import common.app.base.view.bannervew.MenuPageView2;
import common.app.ui.view.PullToRefreshLayout;

import mall.module.core.R;
import app.mall.api.MallViewModel;

import app.common.util.LocationUtils;
import app.media.ScreenUtils;
import lib.core.mvvm.base.BaseFragment;
import app.common.location.notify.LocationNotifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class NearbyShopsFragment extends BaseFragment<MallViewModel> implements LocationNotifier.Listener {


    @BindView(R.id.topview)
    public View topview;
    @BindView(R.id.gotop)
    public ImageView gotop;
    @BindView(R.id.refresh_view)
    public PullToRefreshLayout refreshView;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.shop_list)
    public RecyclerView shopList;
    @BindView(R.id.banner_view)
    public MenuPageView2 banner_view;

    @BindView(R.id.nodata)
    public View nodata;
    public NearbyShopsAdapter adapter;

    /**
     * The same list instance is handed to the adapter in initView, so the observer changes it in
     * place and only needs notifyDataSetChanged; assigning a new list here would leave the adapter
     * showing the old one.
     */
    public List<NearbyShopsBean> shops = new ArrayList<>();

    public Unbinder unbinder;

    public List<NavBean> navs = new ArrayList<>();
    /**
     * 1-based page number, read both when a request is built and when its response arrives, where
     * 1 means the list is replaced rather than extended.
     */
    public int page = 1;

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_nearby_shops;
    }

    @Override
    public void initView(View v) {
        unbinder = ButterKnife.bind(this, v);

        if(Build.VERSION.SDK_INT != 22){
            //重要：增加一个view高度的上边距
            topview.setPadding(0,ScreenUtils.getStatusBarHeight(getHostContext()),0,0);
        }

        adapter = new NearbyShopsAdapter(getHostContext());
        // The adapter shares the `shops` list rather than copying it.
        adapter.setShops(shops);

        LinearLayoutManager layoutManager = new CustomLinearLayoutManager(getHostContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Lets the layout manager prepare four rows ahead during nested prefetch.
        layoutManager.setInitialPrefetchItemCount(4);

        shopList.setLayoutManager(layoutManager);
        shopList.setAdapter(adapter);

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh(PullToRefreshLayout zSwipeRefreshLayout) {
                // Refresh resets to page 1 and reloads the industries too, so the observer clears
                // old rows before adding new ones.
                page = 1;
                loadAll();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout zSwipeRefreshLayout) {
                // Load-more increments `page` before the request, so the response sees a value
                // above 1 and appends.
                page++;
                loadShops();
            }
        });

        banner_view.setGrid(2,5);

        address.setOnClickListener(clicked->{
            Intent intent = new Intent(mContext, ChooseCityActivity.class);
            intent.putExtra("LocationCity", LocationUtils.getCityName(mContext));
            intent.putExtra("LocationCityId", LocationUtils.getCityId(mContext));
            // Request code 1000 is the one onActivityResult matches; the picker receives the
            // located city's name and id.
            startActivityForResult(intent,1000);
        });
    }

    /**
     * Issues the two requests one after the other; their results arrive independently through the
     * separate observers in initData.
     */
    public final void loadAll(){
        loadNavs();
        loadShops();
    }

    public final void loadNavs(){
        Map<String,Object> iparams = new TreeMap<>();
        // A limit of 1000 asks for the industry list in a single request.
        iparams.put("limit",1000);
        viewModel.loadIndustries(iparams);
    }

    public final void loadShops(){
        // TreeMap keeps keys sorted, so the parameters iterate as city, page, user_position
        // whatever the put order.
        Map<String,Object> iparams = new TreeMap<>();
        iparams.put("page",page);
        // The city comes from the label, which is why every reload path sets the label text before
        // calling loadAll.
        iparams.put("city",address.getText().toString());
        iparams.put("user_position", LocationUtils.getUserPosition(mContext));
        viewModel.loadOfflineShops(iparams);
    }

    /**
     * 按当前定位城市重新加载数据
     */
    public void onCityChanged() {
        // Returns early before the view is bound or after onDestroyView, when unbind has set
        // `address` to null.
        if (mContext == null || address == null) {
            return;
        }
        showLoading();
        address.setText(LocationUtils.getCityName(mContext));
        page = 1;
        loadAll();
    }

    @Override
    public void initData() {
        super.initData();
        address.setText(LocationUtils.getCityName(mContext));

        getViewModel().observe(getViewModel().offlineShops, (List<NearbyShopsBean> nearbyShops) -> {
            // For example, page 1 clears the list and ends the refresh; page 3 keeps existing
            // rows, ends load-more and appends.
            if(page == 1){
                shops.clear();
                refreshView.refreshFinish(0);
            }else{
                refreshView.loadMoreFinish(0);
            }
            shops.addAll(nearbyShops);
            // The empty view depends on the accumulated list, so an empty later page keeps the
            // rows already shown.
            if(shops.size() == 0){
                nodata.setVisibility(View.VISIBLE);
            }else{
                nodata.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        });


        getViewModel().observe(getViewModel().industries,(List<NavBean> beans)->{
            if(beans != null){
                for (int i = 0; i < beans.size(); i++) {
                    // Every industry entry is tagged with link_in "shopList" before it reaches the
                    // banner.
                    beans.get(i).setLink_in("shopList");
                }
            }
            // A null result clears `navs`, leaving the banner with an empty list.
            navs.clear();
            if(beans != null){
                navs.addAll(beans);
            }
            banner_view.setImageResources(navs);
        });

        // The first load runs only after both observers are registered.
        loadAll();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 1000:
                    // The picker's "cityName" extra becomes the new label and thus the next
                    // request's city, and paging restarts at 1.
                    address.setText(data.getExtras().getString("cityName"));
                    page = 1;
                    loadAll();
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; later calls to onCityChanged then return early.
        unbinder.unbind();
    }

    @OnClick({R.id.gotop, R.id.search})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.search) {
            Intent intent = new Intent(getHostContext(), Search.class);
            // The search screen is opened with type "offline".
            intent.putExtra("type", "offline");
            getHostContext().startActivity(intent);
        } else if (id == R.id.gotop) {
            // Jumps straight to the first row without a smooth scroll.
            shopList.scrollToPosition(0);
        } else if (id == R.id.saoyisao) {
            ActivityRouter.startEmptyContentActivity(getHostContext(), "common.app.im.ui.fragment.qrcode.QRCodeFragment");
        }
    }
}
