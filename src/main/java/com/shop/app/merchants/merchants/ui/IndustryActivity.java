/*
 * Loads the industry list through MallViewModel in loadData and shows it as a single-choice
 * ListView. The observer rebuilds two parallel lists from each result: the NavBean list and the
 * names shown by the ArrayAdapter. It also re-checks the entry whose name matches the "name"
 * extra. A tap returns that industry's name and id with RESULT_OK and finishes, so the caller
 * reads them in onActivityResult.
 */
package com.shop.app.merchants.merchants.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.youlaishop.app.R;

import common.app.base.fragment.mall.model.NavBean;
import common.app.mvvm.base.BaseActivity;

import app.mall.api.MallViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 选择店铺所属的行业：列出全部行业（basic/industry/Lists），点一个把它的名称和 id（extras "name"、"id"）
 * 交回并关闭。extra "name" 为当前已选的行业，列表里把它标出来。
 */
public class IndustryActivity extends BaseActivity<MallViewModel> {

    public List<NavBean> industries = new ArrayList<>();
    public List<String> names = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public ListView listView;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_industry;
    }

    @Override
    public void initView(View contentView) {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText(R.string.mall_industry_title);
        listView = findViewById(R.id.list_view);
        // The adapter is bound to the names list itself, so clearing and refilling that list
        // followed by notifyDataSetChanged is enough to refresh it.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            // The tap position indexes industries directly, which works because names is always
            // built in the same order from that list.
            data.putExtra("name", industries.get(position).getName());
            data.putExtra("id", industries.get(position).getId());
            setResult(RESULT_OK, data);
            finish();
        });
        viewModel.observe(viewModel.industries, list -> {
            // Both lists are cleared before refilling, so a repeated result replaces the old
            // entries rather than appending to them.
            industries.clear();
            names.clear();
            if (list != null) industries.addAll(list);
            String current = getIntent().getStringExtra("name");
            for (int i = 0; i < industries.size(); i++) {
                names.add(industries.get(i).getName());
                // The match is on name equality. A caller that passes no "name" extra gets no row
                // checked, and if several industries share the name, each matching row is checked
                // in turn, leaving the last one checked in single-choice mode.
                if (industries.get(i).getName().equals(current)) listView.setItemChecked(i, true);
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void loadData() {
        Map<String, Object> params = new TreeMap<>();
        // All industries come from one request with limit 1000; no further pages are requested.
        params.put("limit", 1000);
        viewModel.loadIndustries(params);
    }
}
