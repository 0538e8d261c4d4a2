/*
 * Shows one text item per category, and tapping an item opens the commodity list screen through
 * ActivityRouter with that category's id. The list starts empty and is only ever replaced as a
 * whole by setCategories. onCreateViewHolder inflates the item layout, and onBindViewHolder fills
 * the name and sets the click target.
 */
package com.shop.app.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.bean.CategoryBean;

import common.app.ActivityRouter;

import app.resource.AppLayoutIds;
import app.resource.AppViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName:ShopBannerAdapter
 */
public class ShopBannerAdapter extends RecyclerView.Adapter<ShopBannerAdapter.ViewHolder> {

    public Context context;
    public List<CategoryBean> categories = new ArrayList<>();

    public ShopBannerAdapter(Context context) {
        this.context = context;
    }

    public void setCategories(List<CategoryBean> categories) {
        // Only the reference changes, so the RecyclerView redraws after the caller notifies the
        // adapter. A null list would make getItemCount throw.
        this.categories = categories;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CategoryBean bean = categories.get(position);
        holder.name.setText(bean.getCategory_name());
        // The listener keeps the bean bound here, so it opens the list for this row's category
        // even if the categories field is replaced later.
        holder.name.setOnClickListener(view -> {
            Intent intent = ActivityRouter.getIntent(context, "com.shop.app.mall.CommodityList");
            intent.putExtra("fromActivity", "class");
            intent.putExtra("cid", bean.getCategory_id());
            context.startActivity(intent);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(AppLayoutIds.shoplist_item_banner, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(AppViewIds.name)
        public TextView name;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
