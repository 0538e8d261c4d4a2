/*
 * Builds a product query in the sorted map params from the intent extras, then lets
 * ProductListPresenterImpl page through results into a two-column grid. Pull-to-refresh calls
 * refresh(params) and load-more calls loadMore(params). Results come back through showProducts and
 * are copied into products, the list the adapter reads. The filter button asks the presenter for
 * filter options, which arrive in showFilter and build the panel. applyFilter then turns the
 * ticked values into a prop entry in params and reloads, so the filter also holds for later pulls
 * and pages. loadData must create presenter before any of these callbacks can use it.
 */
package com.shop.app.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shop.app.base.fragment.mall.adapter.MallYouLikeGoodsAdapter;
import com.shop.app.mall.adapter.ShaixuanPopLvGvAdapter;
import com.shop.app.mall.bean.ShaixuanPopBean;
import com.youlaishop.app.R;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.mall.BaseActivity;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.PullToRefreshLayout;

import shop.mall.ui.ProductListPresenterImpl;
import shop.mall.ui.ProductListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 商品列表：按打开它的页面（extra "fromActivity"）筛选：class 为分类（cid），brand 为品牌（brand_id），
 * business_type 为店铺（uid，recommend 为 4 时只看新品），productlists 为 extra "params" 里的 JSON 条件；extra "keyword" 为搜索词。
 * 两列格子，下拉刷新第一页，滑到底加载下一页，点商品进商品详情。右上“筛选”取这些商品的筛选条件，
 * 勾选的值以 prop（"属性:值,值;…"）加到条件里重新加载。
 */
public class CommodityList extends BaseActivity implements ProductListView, PullToRefreshLayout.OnRefreshListener {

    /**
     * Holds only non-empty String values when filled through put, and is passed to every presenter
     * call, so a key set here stays in force for refreshes and later pages.
     */
    public Map<String, Object> params = new TreeMap<>();
    public ProductListPresenterImpl presenter;
    public PullToRefreshLayout refreshView;
    public RecyclerView productsView;
    public View nodata;
    public MallYouLikeGoodsAdapter adapter;
    /**
     * This same instance is handed to the adapter, so it is changed in place and never reassigned.
     */
    public List<ProductEntity> products = new ArrayList<>();
    /**
     * Set by showFilter and null until a filter result arrives; applyFilter reads the isChoice
     * flags of its values.
     */
    public ShaixuanPopBean filter;
    public View filterPanel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String from = getIntent().getStringExtra("fromActivity");
        if ("class".equals(from)) {
            put("category_id", getIntent().getStringExtra("cid"));
        } else if ("brand".equals(from)) {
            put("brand_id", getIntent().getStringExtra("brand_id"));
        } else if ("productlists".equals(from)) {
            // Gson parses the JSON extra into a map. Under Gson's default Object handling, JSON
            // numbers become Double.
            Map<String, Object> given = new Gson().fromJson(getIntent().getStringExtra("params"),
                    new TypeToken<Map<String, Object>>() {
                    }.getType());
            // Merged before keyword is put, so a non-empty keyword extra replaces any keyword in
            // the JSON.
            if (given != null) params.putAll(given);
        } else if ("business_type".equals(from)) {
            put("uid", getIntent().getStringExtra("uid"));
            put("recommend", getIntent().getStringExtra("recommend"));
        }
        // Applied whatever the source page, so a search word narrows any of the four filters.
        put("keyword", getIntent().getStringExtra("keyword"));
        // The keyword that initView shows as the title is already in params at this point.
        setContentLayout(R.layout.activity_commodity_list);
    }

    public void put(String key, String value) {
        // Null or empty values are skipped, so a missing extra leaves its key out of the request
        // instead of sending a blank value.
        if (!TextUtils.isEmpty(value)) params.put(key, value);
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.title);
        title.setText(params.containsKey("keyword") ? (String) params.get("keyword") : getString(R.string.mall_commodity_list));
        refreshView = findViewById(R.id.refresh_view);
        refreshView.setOnRefreshListener(this);
        nodata = findViewById(R.id.nodata);
        productsView = findViewById(R.id.rvList);
        productsView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new MallYouLikeGoodsAdapter(this);
        adapter.setData(products);
        productsView.setAdapter(adapter);
        filterPanel = findViewById(R.id.shaixuan_lin);
        TextView filterButton = findViewById(R.id.title_right);
        filterButton.setText(R.string.mall_filter);
        filterButton.setVisibility(View.VISIBLE);
        filterButton.setOnClickListener(v -> presenter.loadFilter(params));
        findViewById(R.id.shaixuan_ok).setOnClickListener(v -> applyFilter());
    }

    /** 勾选的值写进 prop，重新加载第一页 */
    public void applyFilter() {
        // Example: colour with Red and Blue ticked, size with L ticked, and material with nothing
        // ticked gives "colour:Red,Blue;size:L". Properties with no ticked value are left out.
        StringBuilder prop = new StringBuilder();
        for (ShaixuanPopBean.Prop each : filter.getProp()) {
            StringBuilder values = new StringBuilder();
            for (ShaixuanPopBean.PropValue value : each.value) {
                if (value.isChoice) values.append(values.length() > 0 ? "," : "").append(value.name);
            }
            if (values.length() > 0) prop.append(prop.length() > 0 ? ";" : "").append(each.name).append(':').append(values);
        }
        // Removing first matters because put skips an empty string, so clearing every tick drops
        // the old prop rather than leaving it in place.
        params.remove("prop");
        put("prop", prop.toString());
        filterPanel.setVisibility(View.GONE);
        // Reloads from the first page with the updated params.
        presenter.refresh(params);
    }

    @Override
    public void loadData() {
        presenter = new ProductListPresenterImpl(this, this);
        presenter.init();
        presenter.refresh(params);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        presenter.refresh(params);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        presenter.loadMore(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.destroy();
    }

    @Override
    public void showProducts(List<ProductEntity> list) {
        // The presenter may hand back this same list; clearing it first would empty the source
        // before addAll, so the copy is skipped in that case.
        if (list != products) {
            products.clear();
            products.addAll(list);
        }
        // The empty view follows the copied list, so an empty first page shows it.
        nodata.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        // Both indicators are ended because either a pull or a load-more may have started this
        // load.
        refreshView.refreshFinish(0);
        refreshView.loadMoreFinish(0);
    }

    @Override
    public void showFilter(ShaixuanPopBean shaixuan) {
        // A null result, or one without properties, leaves the previous panel and filter
        // untouched.
        if (shaixuan == null || shaixuan.getProp() == null) return;
        filter = shaixuan;
        LinearLayout props = findViewById(R.id.shaixuan_props);
        // The rows are rebuilt on each load, so repeated taps on the filter button do not stack
        // duplicates.
        props.removeAllViews();
        for (ShaixuanPopBean.Prop prop : shaixuan.getProp()) {
            TextView name = new TextView(this);
            name.setText(prop.name);
            props.addView(name);
            NoScrollGridView values = new NoScrollGridView(this);
            values.setNumColumns(3);
            // Each grid shows prop.value from this bean, and applyFilter later reads isChoice from
            // that same bean.
            values.setAdapter(new ShaixuanPopLvGvAdapter(this, prop.value));
            props.addView(values);
        }
        filterPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Ends both pull indicators, for the same reason as in showProducts.
        refreshView.refreshFinish(0);
        refreshView.loadMoreFinish(0);
    }

    /**
     * Errors produce no message here; the indicators are ended through hideLoading.
     */
    @Override
    public void showError() {
    }
}
