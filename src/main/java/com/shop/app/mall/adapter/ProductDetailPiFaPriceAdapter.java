/*
 * A ListView adapter for wholesale price tiers: each row is a padded TextView built in code
 * showing the minimum quantity and the unit price.
 */
package com.shop.app.mall.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.shop.app.mall.bean.WholesaleConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 批发价表的各档：起批数量和单价。
 */
public class ProductDetailPiFaPriceAdapter extends BaseAdapter {
    public Activity activity;
    public List<WholesaleConfigBean.PriceBean> prices = new ArrayList<>();

    public ProductDetailPiFaPriceAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<WholesaleConfigBean.PriceBean> prices) {
        // A null list becomes empty, so getCount and getView never see null.
        this.prices = prices == null ? new ArrayList<>() : prices;
    }

    @Override
    public int getCount() {
        return prices.size();
    }

    @Override
    public Object getItem(int position) {
        return prices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only TextViews are created here, so a recycled view can be cast directly.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(activity);
            // Converts 6 dp to pixels; at density 2.0 this gives 12 px.
            int pad = (int) (6 * activity.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
        }
        WholesaleConfigBean.PriceBean price = prices.get(position);
        // Example: a tier with num 10 and price 5.00 shows "≥10    ¥5.00".
        row.setText("≥" + price.getNum() + "    ¥" + price.getPrice());
        return row;
    }
}
