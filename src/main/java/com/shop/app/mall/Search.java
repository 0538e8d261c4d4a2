package com.shop.app.mall;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.youlaishop.app.R;

import common.app.base.base.BaseActivity;

/**
 * 搜索输入页：输入关键字后点“搜索”或键盘上的搜索键，把关键字（extra "keyword"）交回打开它的页面并关闭。
 * extra "type" 为 "offline" 时搜的是线下门店，输入框提示随之改变。
 */
public class Search extends BaseActivity {

    public EditText keywordText;

    @Override
    public void initViews() {
        setContentLayout(R.layout.activity_search);
        keywordText = findViewById(R.id.search_keyword);
        if ("offline".equals(getIntent().getStringExtra("type"))) {
            keywordText.setHint(R.string.mall_search_shop_hint);
        }
        keywordText.setOnEditorActionListener((v, actionId, event) -> {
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

    public void search() {
        String keyword = keywordText.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showMsg(getString(R.string.mall_search_empty));
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("keyword", keyword));
        finish();
    }
}
