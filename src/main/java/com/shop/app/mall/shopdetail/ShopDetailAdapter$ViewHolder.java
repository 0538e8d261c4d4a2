/*
 * Row holder exposing one image field, which ShopDetailAdapter$ViewHolder_ViewBinding fills and
 * clears.
 */
package com.shop.app.mall.shopdetail;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

public class ShopDetailAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(3625) public ImageView image;

    protected ShopDetailAdapter$ViewHolder() {
        super(null);
    }
}
