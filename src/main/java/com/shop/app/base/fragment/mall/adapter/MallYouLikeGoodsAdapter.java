/*
 * Binds product cards in a RecyclerView: each row shows the image, the name and a formatted price.
 * A tap opens the product detail screen with the product id as the extra "productId". The list is
 * held by reference, so the caller's changes appear only after the caller notifies the adapter.
 */
package com.shop.app.base.fragment.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.app.base.fragment.mall.model.ProductEntity;

import app.R;
import app.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品格子：图片、名称、售价，点商品进商品详情。列表由调用方持有，变化后由调用方通知刷新。
 */
public class MallYouLikeGoodsAdapter extends RecyclerView.Adapter<MallYouLikeGoodsAdapter.ViewHolder> {
    public Context context;
    public List<ProductEntity> products = new ArrayList<>();

    public MallYouLikeGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list without copying it; a null list yields zero items.
     */
    public void setData(List<ProductEntity> products) {
        this.products = products;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.mall_youlike_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductEntity product = products.get(position);
        ImageLoader.load(context, product.getImage(), holder.image);
        holder.name.setText(product.getProduct_name());
        // The sell price is the only format argument of mall_price, so any prefix or unit lives in
        // that resource.
        holder.price.setText(context.getString(R.string.mall_price, product.getSell_price()));
        // The listener captures this row's product and is replaced on every bind, so a recycled
        // row opens the product it currently shows.
        holder.itemView.setOnClickListener(v -> context.startActivity(new android.content.Intent(context,
                com.shop.app.mall.CommodityDetails.class).putExtra("productId", product.getProduct_id())));
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView price;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.product_image);
            name = itemView.findViewById(R.id.product_name);
            price = itemView.findViewById(R.id.product_price);
        }
    }
}
