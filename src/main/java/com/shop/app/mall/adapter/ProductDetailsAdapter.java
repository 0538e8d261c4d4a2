/*
 * A ListView adapter for the recommended-products grid in product details. Each cell shows an
 * image, a name and a formatted price, and tapping it opens CommodityDetails with that product's
 * id.
 */
package com.shop.app.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.app.mall.CommodityDetails;
import com.youlaishop.app.R;

import common.app.base.fragment.mall.model.ProductEntity;

import app.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情里“掌柜推荐”的格子：图片、名称、价格，点商品进它的详情。
 */
public class ProductDetailsAdapter extends BaseAdapter {
    public Activity activity;
    public List<ProductEntity> products = new ArrayList<>();

    public ProductDetailsAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<ProductEntity> products) {
        // A null list becomes empty, so getCount never sees null.
        this.products = products == null ? new ArrayList<>() : products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled cell is reused, and only a missing one is inflated from the shared
            // product item layout.
            convertView = LayoutInflater.from(activity).inflate(R.layout.mall_youlike_goods_item, parent, false);
        }
        ProductEntity product = products.get(position);
        ImageLoader.load(activity, product.getImage(), (ImageView) convertView.findViewById(R.id.product_image));
        ((TextView) convertView.findViewById(R.id.product_name)).setText(product.getProduct_name());
        ((TextView) convertView.findViewById(R.id.product_price)).setText(activity.getString(R.string.mall_price, product.getSell_price()));
        // The listener is replaced on each bind so a recycled cell opens its current product.
        convertView.setOnClickListener(v -> activity.startActivity(new Intent(activity, CommodityDetails.class)
                .putExtra("productId", product.getProduct_id())));
        return convertView;
    }
}
