/*
 * Shows a paged, keyword-searchable list of brands and opens the commodity list for a tapped
 * brand. initData resets page to 1 and requestBrands sends page and keyword to
 * MallViewModel.loadBrands. The result comes back through the brands observer set up in initView,
 * which merges it into brandList, hands it to the adapter and advances page. Pull-to-refresh goes
 * through initData, load-more calls requestBrands with the current page, and refreshMode records
 * which gesture to finish when the response arrives. The search controls store the typed keyword
 * and restart from page 1.
 */
package com.shop.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shop.app.mall.adapter.BrandAdapter;
import com.shop.app.mall.bean.BrandBean;

import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.PullToRefreshLayout;

import com.google.gson.Gson;

import module.mall.core.R;
import module.mall.core.R2;
import app.mall.api.MallViewModel;
import shop.mall.app.model.mall.home.api.MallApi;

import app.core2.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class BrandActivity extends BaseActivity<MallViewModel> {

    @BindView(R2.id.back)
    public ImageView back;
    @BindView(R2.id.seach_img)
    public ImageView seachImg;
    @BindView(R2.id.seach_text)
    public EditText seachText;
    @BindView(R2.id.search)
    public LinearLayout search;
    @BindView(R2.id.shoping_car)
    public TextView shopingCar;

    public ListView listView;
    public BrandAdapter adapter;
    /**
     * The one backing list for the adapter; it is cleared only when a page-1 response arrives, and
     * every other response is appended to it.
     */
    public List<BrandBean> brandList = new ArrayList<>();

    public View noDataView;
    public PullToRefreshLayout refreshLayout;
    /**
     * Next page to request: initData sets it to 1 and each non-null response increments it, so the
     * first load asks for 1, the next load-more for 2, and so on.
     */
    public int page = 1;
    // 0: 初始化加载 1: 刷新 2: 加载更多
    public int refreshMode = 0;
    /**
     * Sent with every request; it stays empty until a search click copies the search box text into
     * it.
     */
    public String keyword = "";

    public BrandActivity() {
        new Gson();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_brand;
    }

    @Override
    public void initView(View v)
    {
        super.initView(v);
        ButterKnife.bind(this);
        MallApi mallApi = new MallApi();

        refreshLayout = findViewById(R.id.refresh_view);
        listView = findViewById(R.id.list_view);

        adapter = new BrandAdapter(this);
        noDataView = findViewById(R.id.nodata);

        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refreshMode = 1;
                // Refresh goes through initData, so page returns to 1 and the observer clears the
                // old rows before adding the new ones.
                initData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refreshMode = 2;
                // Load-more keeps the current page, which the previous response has already
                // advanced.
                requestBrands();
            }
        });
        //品牌列表点击事件,传递不同的参数显示不同品牌的商品
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BrandActivity.this,CommodityList.class);
                intent.putExtra("fromActivity","brand");
                // Indexes brandList by row position, so rows must stay in the order handed to
                // adapter.setData; the id is sent as a string extra.
                intent.putExtra("brand_id","" + brandList.get(position).getBrand_id());
                startActivity(intent);
            }
        });

        //品牌
        getViewModel().observe(getViewModel().brands, data -> {
            hideLoading();
            if (data != null) {
                if (page == 1) {
                    // Clearing here, and not when the request is sent, keeps the old rows on
                    // screen until fresh data arrives.
                    brandList.clear();
                }
                //加载之后没有更多数据
                if (page > 1 && (data.getData() == null || data.getData().size() < 1)) {
                    ToastUtils.show(getString(R.string.mall_135));
                }
                if (data.getData() != null) {
                    brandList.addAll(data.getData());
                }
                //展示数据或者空布局
                if (brandList!=null&&brandList.size() >= 1){
                    noDataView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }

                // refreshMode is still 0 on the first load, so no gesture is finished then; this
                // branch passes 0 and the null branch below passes 1.
                if (refreshMode==1){
                    refreshLayout.refreshFinish(0);
                }else if (refreshMode==2){
                    refreshLayout.loadMoreFinish(0);
                }

                adapter.setData(brandList);
                //刷新列表数据
                adapter.notifyDataSetChanged();
                // Advanced only on a non-null response, so a load-more that returns null asks for
                // the same page next time.
                page++;
            } else {
                if (refreshMode==1){
                    refreshLayout.refreshFinish(1);
                }else if (refreshMode==2){
                    refreshLayout.loadMoreFinish(1);
                }
            }
        });

    }

    private void requestBrands(){
        showLoading();
        // page goes out as a string; the hideLoading call in the brands observer ends the loading
        // shown here.
        TreeMap map = new TreeMap();
        map.put("page", page + "");
        map.put("keyword", keyword);
        viewModel.loadBrands(map);
    }

    @Override
    public void initData() {
        page = 1;
        requestBrands();
    }

    @OnClick({R2.id.back, R2.id.seach_img, R2.id.shoping_car})
    public void onViewClicked(View view) {
        if (view.getId()==R.id.back){
            finish();
        }

        // Both the search icon and the shoping_car view start a search: the box text becomes
        // keyword and loading restarts at page 1.
        if (view.getId()==R.id.seach_img||view.getId()==R.id.shoping_car){
            keyword = seachText.getText().toString();
            if (keyword==null){
                keyword = "";
            }
            initData();
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
