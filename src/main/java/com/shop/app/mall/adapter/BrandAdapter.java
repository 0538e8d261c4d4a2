/*
 * A ListView adapter that shows one row per brand, with an image loaded by ImageLoader and a name,
 * reusing recycled rows when given.
 */
package com.shop.app.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.app.mall.bean.BrandBean;
import com.youlaishop.app.R;

import app.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表的行：logo 和名称。列表由调用方持有，变化后由调用方通知刷新。
 */
public class BrandAdapter extends BaseAdapter {
    public Context context;
    public List<BrandBean> brands = new ArrayList<>();

    public BrandAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the reference rather than a copy; null is allowed and counts as zero rows.
     */
    public void setData(List<BrandBean> brands) {
        this.brands = brands;
    }

    @Override
    public int getCount() {
        return brands == null ? 0 : brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and only a missing one is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.brand_item, parent, false);
        }
        BrandBean brand = brands.get(position);
        ImageLoader.load(context, brand.getLogo(), (ImageView) convertView.findViewById(R.id.brand_logo));
        ((TextView) convertView.findViewById(R.id.brand_name)).setText(brand.getBrand_name());
        return convertView;
    }
}
