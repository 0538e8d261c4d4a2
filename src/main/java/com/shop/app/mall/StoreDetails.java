/*
 * Shows an online shop's header and its products for the shopId extra. StoreDetailsPresenterImpl
 * fills the header and follow state through showStoreDetails, showFavoriteState and showElevInfo.
 * ProductGridPresenterImpl, given a params map holding uid, fills the grid through showProducts
 * and loads another page when the grid stops at its bottom. Both presenters are created in
 * loadData and destroyed in onDestroy. favState holds the latest follow state, which the follow
 * button passes back to the presenter.
 */
package com.shop.app.mall;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.base.fragment.mall.adapter.MallYouLikeGoodsAdapter;
import com.shop.app.mall.bean.ShopElevInfo;
import com.shop.app.mall.bean.ShopElevOrder;
import com.youlaishop.app.R;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.mall.BaseActivity;
import common.app.mall.bean.StoreDetailsBean;

import app.common.util.ImageLoader;
import shop.mall.ui.ProductGridPresenterImpl;
import shop.mall.ui.ProductGridView;
import shop.mall.ui.StoreDetailsPresenterImpl;
import shop.mall.ui.StoreDetailsView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 线上店铺首页（extra "shopId"）：店铺头部（logo、名称、商品数、收藏数、关注按钮）由 StoreDetailsPresenterImpl 加载，
 * 店铺的商品由 ProductGridPresenterImpl 按 uid 分页加载成两列的格子，滑到底加载下一页。
 */
public class StoreDetails extends BaseActivity implements StoreDetailsView, ProductGridView {

    public String shopId;
    public StoreDetailsPresenterImpl presenter;
    public ProductGridPresenterImpl productsPresenter;
    /**
     * 0 means the shop is not followed, and any other value means it is followed. This value is
     * passed to toggleFavorite as the current state.
     */
    public int favState;

    public ImageView logo;
    public TextView name;
    public TextView info;
    public TextView favorite;
    public TextView elevInfo;
    public View nodata;
    public RecyclerView products;
    public MallYouLikeGoodsAdapter adapter;
    public List<ProductEntity> productList = new ArrayList<>();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopId = getIntent().getStringExtra("shopId");
        setContentLayout(R.layout.activity_store_details);
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        logo = findViewById(R.id.business_logo);
        name = findViewById(R.id.business_name);
        info = findViewById(R.id.business_content);
        favorite = findViewById(R.id.business_collection);
        elevInfo = findViewById(R.id.elev_info);
        nodata = findViewById(R.id.nodata);
        products = findViewById(R.id.shop_product_list);
        products.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new MallYouLikeGoodsAdapter(this);
        adapter.setData(productList);
        products.setAdapter(adapter);
        // When scrolling stops and the grid cannot scroll further down (direction 1), the next
        // page is requested. The null check covers scrolls before loadData has run.
        products.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                        && productsPresenter != null) {
                    productsPresenter.loadProducts();
                }
            }
        });
        // Sends the current state so the presenter can tell whether to follow or unfollow.
        favorite.setOnClickListener(v -> presenter.toggleFavorite(favState, shopId));
    }

    @Override
    public void loadData() {
        presenter = new StoreDetailsPresenterImpl(this, this, shopId);
        presenter.init();
        // The products are limited to this shop by its id, sent as uid.
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", shopId);
        productsPresenter = new ProductGridPresenterImpl(this, this, params);
        productsPresenter.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.destroy();
        if (productsPresenter != null) productsPresenter.destroy();
    }

    @Override
    public void showStoreDetails(StoreDetailsBean bean) {
        if (bean == null) return;
        ImageLoader.load(this, bean.getLogo(), logo);
        name.setText(bean.getName());
        // An empty product or follower count shows as "0" instead of a blank.
        info.setText(getString(R.string.mall_store_info, TextUtils.isEmpty(bean.getProduct_num()) ? "0" : bean.getProduct_num(),
                TextUtils.isEmpty(bean.getFav_num()) ? "0" : bean.getFav_num()));
        // Sets the follow button from the loaded state and stores it in favState.
        showFavoriteState(bean.getIs_fav());
    }

    @Override
    public void showFavoriteState(int state) {
        favState = state;
        favorite.setText(state == 0 ? R.string.mall_store_follow : R.string.mall_store_followed);
    }

    @Override
    public void showElevInfo(ShopElevInfo shopElevInfo) {
        // A null result hides the line entirely.
        if (shopElevInfo == null) {
            elevInfo.setVisibility(View.GONE);
            return;
        }
        elevInfo.setVisibility(View.VISIBLE);
        elevInfo.setText(getString(R.string.mall_store_elev, shopElevInfo.getNum(), shopElevInfo.getMoney()));
    }

    @Override
    public void showOrders(List<ShopElevOrder> orders) {
    }

    @Override
    public void showProducts(List<ProductEntity> list) {
        // Guards against the presenter handing back this same list, which clearing would otherwise
        // empty.
        if (list != productList) {
            productList.clear();
            productList.addAll(list);
        }
        nodata.setVisibility(productList.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
    }

    @Override
    public void showLoading() {
        // autoHideListener comes from BaseActivity and shows or dismisses the loading indicator
        // for both presenters.
        autoHideListener.show();
    }

    @Override
    public void hideLoading() {
        autoHideListener.dismiss();
    }
}
