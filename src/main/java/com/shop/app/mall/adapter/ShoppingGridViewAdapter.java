/*
 * A ListView adapter for the "you may like" list, where each row holds two product cells. bind
 * fills one cell, or hides it when its product is null. Tapping a filled cell opens
 * CommodityDetails with that product's id.
 */
package com.shop.app.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.app.mall.CommodityDetails;
import com.shop.app.mall.bean.MallDataListBean;
import com.youlaishop.app.R;

import common.app.base.fragment.mall.model.ProductEntity;

import app.common.util.ImageLoader;

import java.util.List;

/**
 * “猜你喜欢”列表：每行左右两件商品（右边可以空着），点商品进商品详情。列表由调用方持有，变化后由调用方通知刷新。
 */
public class ShoppingGridViewAdapter extends BaseAdapter {
    public Context context;
    public List<MallDataListBean> rows;

    public ShoppingGridViewAdapter(Context context, List<MallDataListBean> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mall_like_row, parent, false);
        }
        MallDataListBean row = rows.get(position);
        // The left cell takes getYouLikeList and the right cell takes getYouLikeList1; either may
        // be null.
        bind(convertView.findViewById(R.id.left_product), row.getYouLikeList());
        bind(convertView.findViewById(R.id.right_product), row.getYouLikeList1());
        return convertView;
    }

    public void bind(View cell, ProductEntity product) {
        if (product == null) {
            // INVISIBLE keeps the cell's space, so a single item stays half-width on the left
            // instead of stretching.
            cell.setVisibility(View.INVISIBLE);
            // The listener is cleared so a recycled, now-empty cell no longer opens the product it
            // showed before.
            cell.setOnClickListener(null);
            return;
        }
        cell.setVisibility(View.VISIBLE);
        ImageLoader.load(context, product.getImage(), (ImageView) cell.findViewById(R.id.product_image));
        ((TextView) cell.findViewById(R.id.product_name)).setText(product.getProduct_name());
        ((TextView) cell.findViewById(R.id.product_price)).setText(context.getString(R.string.mall_price, product.getSell_price()));
        // The listener is rebuilt on each bind so it holds the current product's id.
        cell.setOnClickListener(v -> context.startActivity(new Intent(context, CommodityDetails.class)
                .putExtra("productId", product.getProduct_id())));
    }
}
