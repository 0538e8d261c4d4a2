/*
 * Takes a search keyword and either returns it to the caller or opens a result list. searchShops
 * holds the chosen mode; setSearchShops keeps it in step with the type label and the input hint.
 * Both the keyboard action and the submit button go through search, which always closes this page.
 */
package com.shop.app.mall;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.youlaishop.app.R;

import common.app.base.base.BaseActivity;
import shop.mall.ui.SearchTypePopup;

/**
 * 搜索输入页：输入关键字后点“搜索”或键盘上的搜索键。为结果打开时把关键字（extra "keyword"）交回并关闭；
 * 否则按所选类型（SearchTypePopup：商品、店铺）打开商品列表或店铺列表。空关键字列出全部。
 * extra "type" 为 "offline" 时搜的是门店，输入框提示随之改变。
 */
public class Search extends BaseActivity {

    public EditText keywordText;
    public TextView typeText;
    /**
     * True sends the search to ShopList; false sends it to CommodityList.
     */
    public boolean searchShops;
    public SearchTypePopup typePopup;

    @Override
    public void initViews() {
        setContentLayout(R.layout.activity_search);
        keywordText = findViewById(R.id.search_keyword);
        typeText = findViewById(R.id.search_type);
        typePopup = new SearchTypePopup(this);
        // Popup item 1 selects shops; every other value selects goods.
        typePopup.setItemListener(type -> {
            typePopup.dismiss();
            setSearchShops(type == 1);
        });
        typeText.setOnClickListener(typePopup::toggle);
        // Sets the starting mode; when the "type" extra is "offline" the page starts in shop mode.
        setSearchShops("offline".equals(getIntent().getStringExtra("type")));
        keywordText.setOnEditorActionListener((v, actionId, event) -> {
            // Catches both the soft keyboard's search action and a hardware Enter key; event is
            // null for soft keyboard actions, hence the null check.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search();
                return true;
            }
            return false;
        });
        findViewById(R.id.search_submit).setOnClickListener(v -> search());
        findViewById(R.id.search_back).setOnClickListener(v -> finish());
    }

    public void setSearchShops(boolean shops) {
        searchShops = shops;
        typeText.setText(shops ? R.string.mall_search_type_shop : R.string.mall_search_type_goods);
        keywordText.setHint(shops ? R.string.mall_search_shop_hint : R.string.mall_search_goods_hint);
    }

    public void search() {
        String keyword = keywordText.getText().toString().trim();
        // getCallingActivity is non-null only when this page was started for a result, so the
        // keyword is returned instead of opening a new list.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putExtra("keyword", keyword));
        } else {
            // An empty keyword is still passed on; CommodityList's put skips it, so the list is
            // not filtered by keyword.
            startActivity(new Intent(this, searchShops ? ShopList.class : CommodityList.class).putExtra("keyword", keyword));
        }
        finish();
    }
}
