/*
 * A ListView adapter for category floors on the home page. Each row holds a title, a "more" link
 * that opens CommodityList with fromActivity "class" and the category id, and a horizontal
 * RecyclerView fed by a NewGoodsAdapter. The inner list's layout manager and adapter are created
 * once per inflated row and reused when the row is recycled; only the data is swapped on each
 * bind.
 */
package com.shop.app.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.base.fragment.mall.NewGoodsAdapter;
import com.shop.app.base.fragment.mall.model.MallBean;
import com.shop.app.mall.CommodityList;
import com.youlaishop.app.R;

import java.util.List;

/**
 * 首页的分类楼层：每层是分类名（点“更多”进该分类的商品列表）和一排可横向滑动的商品。
 */
public class MallFragmentAdapter extends BaseAdapter {
    public Context context;
    public List<MallBean> categories;

    public MallFragmentAdapter(Context context, List<MallBean> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inner list's setup is done only for new rows, so a recycled row keeps its
        // NewGoodsAdapter.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mall_category_floor, parent, false);
            RecyclerView list = convertView.findViewById(R.id.news_goodslist);
            list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(new NewGoodsAdapter(context));
        }
        MallBean category = categories.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(category.getCategory_name());
        // The listener is replaced on every bind so it opens the category of the current position,
        // not that of the row's earlier use.
        convertView.findViewById(R.id.news_goods_more).setOnClickListener(v -> context.startActivity(
                new Intent(context, CommodityList.class).putExtra("fromActivity", "class").putExtra("cid", category.getCategory_id())));
        RecyclerView list = convertView.findViewById(R.id.news_goodslist);
        // The cast holds because every row's list gets a NewGoodsAdapter when it is inflated.
        NewGoodsAdapter adapter = (NewGoodsAdapter) list.getAdapter();
        adapter.setProducts(category.getSub_products());
        // Needed because a recycled row's adapter may still show the previous category's products.
        adapter.notifyDataSetChanged();
        return convertView;
    }
}
