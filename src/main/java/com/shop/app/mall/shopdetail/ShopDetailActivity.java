/*
 * Shows one shop's details and its product list, lets a quantity be picked for each product, keeps
 * a running total, and sends the chosen products on to order confirmation. getLayoutId reads
 * shopId and username from the Intent. initView wires the title bar, the search box and the list
 * adapter. initData then subscribes to the view model's shopDetail and offlineProducts streams and
 * requests both. The products list is shared with the adapter: replies replace its contents,
 * quantity changes write chooseNum into it and recompute totalNum and the shown price, and
 * submitOrder reads it to build the order extras.
 */
package com.shop.app.mall.shopdetail;

import androidx.lifecycle.Observer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.ImageLoader;
import app.core2.widget.toast.ToastUtils;
import app.resource.AppLayoutIds;
import app.resource.AppViewIds;
import app.mall.api.MallViewModel;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.shop.app.mall.bean.ShopDetailBean;
import com.shop.app.mall.confirmorder.ConfirmOrderNewActivity;

import common.app.ActivityRouter;
import common.app.base.fragment.mall.model.ProductEntity;
import common.app.im.pojo.MapInfo;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.TitleBarView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 门店详情
 */
public class ShopDetailActivity extends BaseActivity<MallViewModel> {

    @BindView(4450)
    public TitleBarView titleBar;

    @BindView(4297)
    public ImageView shop_bg;

    @BindView(4302)
    public TextView shop_name;

    @BindView(4296)
    public TextView shop_address;

    @BindView(3613)
    public RecyclerView huanjing;

    @BindView(4097)
    public TextView sumprice;

    @BindView(3446)
    public EditText edit_query;

    @BindView(4255)
    public View seach_img;

    /**
     * Read from the Intent in getLayoutId. shopId is sent as uid for the shop detail, and username
     * goes with every product search.
     */
    public String shopId;

    public String username;

    /**
     * Null until the first shopDetail reply, so address and phone clicks do nothing until then.
     */
    public ShopDetailBean shopDetail;

    public ShopProductAdapter adapter;


    /**
     * The adapter was given this same list instance in initView, so the list is cleared and
     * refilled in place rather than replaced.
     */
    public List<ProductEntity> products = new ArrayList<>();
    /**
     * Count of units chosen across all products, rebuilt by refreshTotalPrice. Submitting is
     * refused while this count is zero.
     */
    public BigDecimal totalNum = new BigDecimal("0");

    @OnClick({3056, 4304, 3178})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Address and phone clicks need shopDetail. The submit branch checks only that at least
        // one unit is chosen.
        if (id == AppViewIds.address_lin && shopDetail != null) {

            MapInfo mapInfo = new MapInfo();
            mapInfo.mLatLng = new LatLng(shopDetail.getLatitude(), shopDetail.getLongitude());
            mapInfo.address = shopDetail.getAddress();
            // Opens the map fragment by class name through ActivityRouter, passing the shop's
            // coordinates and address.
            ActivityRouter.startPContentActivity(ShopDetailActivity.this, "messager.app.im.ui.fragment.map.MapFragment", mapInfo);

        } else if (id == AppViewIds.shop_tel && shopDetail != null) {

            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + shopDetail.getTel()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } else if (id == AppViewIds.btnSubmit) {
            if (totalNum.intValue() == 0) {
                ToastUtils.show("");
            } else {
                submitOrder();
            }
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        seach_img.setOnClickListener(v -> onSearch());

        // Only the key-up event of Enter starts a search, so one press does not search twice.
        // Returning false lets the EditText still handle the key.
        edit_query.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction()
                    == KeyEvent.ACTION_UP) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                onSearch();

            }
            return false;
        });


        adapter = new ShopProductAdapter(ShopDetailActivity.this);
        adapter.setProducts(products);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        huanjing.setLayoutManager(mLayoutManager);
        huanjing.setAdapter(adapter);

        adapter.setListener(new ShopProductAdapter.OnNumChangeListener() {
            @Override
            public void onNumChange(String num, int position) {
                // The adapter reports the quantity as a string. It is parsed with BigDecimal and
                // truncated to an int, e.g. "3" gives 3 and "2.7" gives 2, while a non-numeric
                // string throws NumberFormatException. The position indexes products directly.
                products.get(position).setChooseNum(new BigDecimal(num).intValue());
                refreshTotalPrice();
            }
        });
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        shopId = getIntent().getStringExtra("shopId");
        username = getIntent().getStringExtra("username");
        return AppLayoutIds.activity_shop_detail;
    }

    @Override
    public void initData() {
        super.initData();
        // Each detail reply replaces shopDetail before rendering, so the click handlers always use
        // the latest shop.
        getViewModel().observe(getViewModel().shopDetail, new Observer<ShopDetailBean>() {
            @Override
            public void onChanged(ShopDetailBean shopDetailBean) {
                shopDetail = shopDetailBean;
                renderShopInfo();
            }
        });

        getViewModel().observe(getViewModel().offlineProducts, new Observer<List<ProductEntity>>() {
            @Override
            public void onChanged(List<ProductEntity> productEntities) {

                // Clearing and refilling the shared list keeps the adapter's reference to it
                // valid.
                products.clear();
                products.addAll(productEntities);
                adapter.notifyDataSetChanged();
            }
        });

        // A TreeMap keeps the request parameters ordered by key.
        Map<String, Object> option = new TreeMap<>();
        option.put("uid",shopId);
        viewModel.loadShopDetail(option);

        loadSearchResult();
    }

    /**
     * Always sends username. keyword is added only when the search box holds text; it is not
     * trimmed, so a space-only query is still sent.
     */
    public final void loadSearchResult() {
        String query = edit_query.getText().toString();
        Map<String, Object> option = new TreeMap<>();
        option.put("username",username);
        if(!TextUtils.isEmpty(query)){option.put("keyword",query);}
        viewModel.loadOfflineProducts(option);
    }

    /**
     * Shared entry point for the search icon and the Enter key.
     */
    public final void onSearch() {
        loadSearchResult();
    }


    /**
     * Builds two parallel comma-separated lists, in list order, over products whose chooseNum is
     * above zero. nums holds the quantities and proids holds the ids, using product_ext_id when it
     * is set and product_id otherwise. E.g. quantities 2 and 1 on products A and B, where B has
     * ext id B1, give nums "2,1" and proids "A,B1".
     */
    public final void submitOrder() {
        Intent intent = new Intent(this, ConfirmOrderNewActivity.class);

        String num = "";
        String proids = "";
        for (int i = 0; i < products.size(); i++) {
            ProductEntity productEntity = products.get(i);
            if (productEntity.getChooseNum() > 0) {
                num += productEntity.getChooseNum() + ",";

                String productid = productEntity.getProduct_id();

                if (!TextUtils.isEmpty(productEntity.getProduct_ext_id())) {
                    productid = productEntity.getProduct_ext_id();
                }

                proids += productid + ",";
            }
        }

        // The loop appends a comma after every entry, so the last comma is removed here.
        if (num.endsWith(",")) {
            num = num.substring(0, num.length() - 1);
        }

        if (proids.endsWith(",")) {
            proids = proids.substring(0, proids.length() - 1);
        }

        intent.putExtra("nums", num);
        intent.putExtra("otype", "11");
        intent.putExtra("", proids);
        startActivity(intent);

    }

    /**
     * Called only from the shopDetail observer, after shopDetail has been set.
     */
    public final void renderShopInfo() {
        shop_name.setText(shopDetail.getName());
        shop_address.setText(shopDetail.getDetailAddress());
        ImageLoader.load(this, shopDetail.getBackgroud(), shop_bg);
    }


    /**
     * Recomputes both totals from scratch over every product with a positive chooseNum: totalNum
     * sums the units, and price sums chooseNum times sell_price. E.g. 2 at 3.50 and 1 at 1.25 give
     * totalNum 3 and price 8.25. sell_price must parse as a decimal.
     */
    public final void refreshTotalPrice() {
        BigDecimal price = new BigDecimal("0.00");
        totalNum = new BigDecimal("0");
        for (int i = 0; i < products.size(); i++) {
            ProductEntity productEntity = products.get(i);
            if (productEntity.getChooseNum() > 0) {
                totalNum = totalNum.add(new BigDecimal(productEntity.getChooseNum()));
                price = price.add(new BigDecimal(productEntity.getChooseNum()).multiply(new BigDecimal(productEntity.getSell_price())));
            }
        }

        // The price starts from "0.00", so the text always shows at least two decimals, e.g. 0.00
        // when nothing is chosen.
        sumprice.setText(price.toPlainString());
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
