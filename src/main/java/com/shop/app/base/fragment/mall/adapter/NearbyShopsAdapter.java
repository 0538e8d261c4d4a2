/*
 * Fills a RecyclerView with nearby-shop rows and opens the shop detail screen when a row is
 * tapped. onCreateViewHolder inflates a row. The holder binds its views through ButterKnife and
 * attaches a click listener once. onBindViewHolder copies the logo, name, address and distance
 * from the bean at that position and stores the bean on the holder, where the listener reads it at
 * click time. The list starts empty, so the adapter shows no rows until setShops supplies data.
 */
package com.shop.app.base.fragment.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.bean.NearbyShopsBean;
import com.shop.app.mall.shopdetail.ShopDetailActivity;

import app.resource.AppLayoutIds;
import app.resource.AppViewIds;

import app.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NearbyShopsAdapter extends RecyclerView.Adapter<NearbyShopsAdapter.ViewHolder> {

    public Context context;
    public List<NearbyShopsBean> shops = new ArrayList<>();

    public NearbyShopsAdapter(Context context) {
        this.context = context;
    }

    /**
     * This only swaps the list reference and notifies nothing, so any RecyclerView refresh has to
     * come from the caller; getItemCount reads the new list directly.
     */
    public void setShops(List<NearbyShopsBean> shops) {
        this.shops = shops;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NearbyShopsBean nearbyShopsBean = shops.get(position);
        // The holder keeps the bean because its click listener is set only once. Reading
        // holder.bean at click time opens the shop the row now shows, not the shop it was first
        // bound to.
        holder.bean = nearbyShopsBean;
        ImageLoader.loadImage(context, nearbyShopsBean.getLogo(), holder.shop_logo);
        holder.shop_name.setText(nearbyShopsBean.getName());
        holder.address.setText(nearbyShopsBean.getAddress());
        holder.distance.setText(nearbyShopsBean.getDistance());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes its layout params from the parent while the
        // RecyclerView attaches the view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(AppLayoutIds.nearby_shops_item, parent, false);
        return new NearbyShopsAdapter.ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(AppViewIds.shop_logo)
        public ImageView shop_logo;
        @BindView(AppViewIds.shop_name)
        public TextView shop_name;
        @BindView(AppViewIds.distance)
        public TextView distance;
        @BindView(AppViewIds.address)
        public TextView address;
        public NearbyShopsBean bean;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The lambda uses the adapter's context, which is why ViewHolder is an inner class. It
            // sends the shop's user id as "shopId" together with its username.
            v.setOnClickListener(v1 -> {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                intent.putExtra("shopId", bean.getUser_id());
                intent.putExtra("username", bean.getUsername());
                context.startActivity(intent);
            });
        }
    }
}
