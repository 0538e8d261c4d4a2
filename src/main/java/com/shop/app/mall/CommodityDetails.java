/*
 * Hosts the product detail fragment and wires it to the view model. loadData requests the detail
 * and the description. When the detail arrives it is stored and bound, then the supplier's info is
 * requested by supplier id. The add-to-cart button sets addToCart as the confirm action of one of
 * the fragment's two dialogs, chosen by sell type, and then calls specCallback, so setSpecCallback
 * must have been called first.
 */
package com.shop.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.shop.app.mall.bean.ProductDetailBean;
import com.shop.app.mall.bean.ProductSpecBean;
import com.shop.app.mall.fragment.CommodityDetailsFragment;
import com.youlaishop.app.R;

import common.app.base.model.http.config.HttpMethods;
import common.app.mvvm.base.BaseActivity;

import app.mall.api.MallViewModel;

import java.util.Map;
import java.util.TreeMap;

/**
 * 商品详情页（extra "productId"）：放 CommodityDetailsFragment，加载商品详情、所属店铺的统计和图文详情交给它；
 * 点评价时滚到评价处。showShare 用系统分享发出商品名和商品网页地址。
 */
public class CommodityDetails extends BaseActivity<MallViewModel> {

    public String productId;
    public CommodityDetailsFragment fragment;
    public ProductDetailBean detail;
    public CommodityDetailsFragment.TextCallback specCallback;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_commodity_details;
    }

    @Override
    public void readIntentExtras() {
        productId = getIntent().getStringExtra("productId");
    }

    @Override
    public void initView(View contentView) {
        fragment = new CommodityDetailsFragment();
        // commitNow adds the fragment at once, so the setup that follows in this method can use
        // it.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitNow();
        fragment.setTabSwitcher(index -> {
            // Tab index 2 scrolls to the review section; the null check covers a scroll view that
            // is not set yet.
            if (index == 2 && fragment.scrollview != null) {
                fragment.scrollview.smoothScrollTo(0, topInScroll(fragment.pingjia));
            }
        });
        viewModel.observe(viewModel.productDetail, data -> {
            // A response without product info is ignored and any earlier detail stays in place;
            // until a full detail arrives, the add-to-cart button does nothing.
            if (data == null || data.getProductInfo() == null) return;
            detail = data;
            fragment.bindProductDetail(data);
            if (data.getSupplyInfo() != null) {
                Map<String, Object> params = new TreeMap<>();
                params.put("supply_id", data.getSupplyInfo().getId());
                viewModel.loadSupplyProductInfo(params);
            }
        });
        viewModel.observe(viewModel.supplyProductDetail, data -> {
            if (data != null) fragment.bindSupplyInfo(data);
        });
        viewModel.observe(viewModel.productDesc, html -> fragment.loadWebContent(html));
        // Every cart result shows the same success toast, whatever it contains.
        viewModel.observe(viewModel.cartResult, result -> showToast(R.string.mall_add_cart_done));
        contentView.findViewById(R.id.add_cart).setOnClickListener(v -> {
            if (detail == null) return;
            // Sell type 100 sends the confirm to the field dialog, and every other type sends it
            // to the spec dialog.
            if (detail.getProductInfo().getSell_type() == 100) {
                fragment.showfieldDialog.onConfirm = this::addToCart;
            } else {
                fragment.specDialog.onConfirm = this::addToCart;
            }
            specCallback.onResult(getString(R.string.mall_add_cart));
        });
    }

    @Override
    public void loadData() {
        Map<String, Object> params = new TreeMap<>();
        params.put("product_id", productId);
        viewModel.loadProductDetail(params);
        Map<String, Object> desc = new TreeMap<>();
        desc.put("product_id", productId);
        viewModel.loadProductDesc(desc);
    }

    /** 选好的规格（各规格选中的值 id）加入购物车，一件 */
    public void addToCart() {
        // Joins the chosen value ids of all specs with commas; for example, chosen ids 12 and 30
        // give "12,30", and no choice gives an empty string.
        StringBuilder specValue = new StringBuilder();
        if (detail.getProductInfo().getSpec() != null) {
            for (ProductSpecBean spec : detail.getProductInfo().getSpec()) {
                for (ProductSpecBean.SpecValueBean value : spec.getSpec_value()) {
                    if (value.getIschoose() == 1) specValue.append(specValue.length() > 0 ? "," : "").append(value.getSpec_value_id());
                }
            }
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("product_id", productId);
        params.put("spec_value", specValue.toString());
        params.put("num", 1);
        viewModel.addToCart(params);
    }

    /** y of the view inside the fragment's scroll view */
    public int topInScroll(View view) {
        // Adds each view's top while walking up the parents to the scroll view, which gives the
        // view's y inside the scroll content; for example, tops 40 and 300 give 340.
        int top = 0;
        for (View v = view; v != null && v != fragment.scrollview; v = (View) v.getParent()) {
            top += v.getTop();
        }
        return top;
    }

    public void setSpecCallback(CommodityDetailsFragment.TextCallback callback) {
        this.specCallback = callback;
    }

    public void showShare() {
        // With no detail loaded the subject is empty, but the link still uses productId.
        String name = detail != null ? detail.getProductInfo().getProduct_name() : "";
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, name);
        // The link is the base site, a fixed hash route and the product id.
        share.putExtra(Intent.EXTRA_TEXT, name + " " + HttpMethods.BASE_SITE + "/wap/#/product/detail/" + productId);
        startActivity(Intent.createChooser(share, getString(R.string.mall_menu_share)));
    }
}
