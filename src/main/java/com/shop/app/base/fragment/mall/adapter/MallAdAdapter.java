/*
 * Shows advertisement images in a RecyclerView; each row inflates one layout and loads the item's
 * image address into its ImageView. setData swaps the list without notifying the adapter, so
 * callers must trigger the refresh themselves.
 */
package com.shop.app.base.fragment.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.app.base.fragment.mall.model.AdvertEntity;

import app.R;
import app.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告图列表：每项一张广告图片（首页轮播和横幅广告共用）。
 */
public class MallAdAdapter extends RecyclerView.Adapter<MallAdAdapter.ViewHolder> {
    public Context context;
    public List<AdvertEntity> adverts = new ArrayList<>();

    public MallAdAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference; null is allowed because getItemCount treats it as empty.
     */
    public void setData(List<AdvertEntity> adverts) {
        this.adverts = adverts;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.mall_ad_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Image only; no click handler is set here, so tapping an advert does nothing in this
        // adapter.
        ImageLoader.load(context, adverts.get(position).getImage(), holder.image);
    }

    @Override
    public int getItemCount() {
        return adverts == null ? 0 : adverts.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ad_image);
        }
    }
}
