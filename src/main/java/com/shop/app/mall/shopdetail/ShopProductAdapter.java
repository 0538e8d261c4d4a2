/*
 * Shows shop products as rows with image, name, formatted sell price and the chosen quantity, plus
 * minus and plus buttons. The adapter never changes a product's count itself: a tap works out the
 * new count, reports it to the OnNumChangeListener with the row position, then asks RecyclerView
 * to rebind that row, which reads getChooseNum again. The listener must therefore write the new
 * count into the ProductEntity, or the row keeps showing the old number. Both the list and the
 * listener are public fields shared with callers.
 */
package com.shop.app.mall.shopdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youlaishop.app.R;

import common.app.base.fragment.mall.model.ProductEntity;

import app.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店商品行：图片、名称、售价，用“−”“+”选数量（不小于 0），数量变化报给 OnNumChangeListener。
 */
public class ShopProductAdapter extends RecyclerView.Adapter<ShopProductAdapter.ViewHolder> {

    public interface OnNumChangeListener {
        void onNumChange(String num, int position);
    }

    public Context context;
    /**
     * setProducts replaces this reference with the caller's list and sends no notify call, so the
     * caller has to refresh the adapter afterwards.
     */
    public List<ProductEntity> products = new ArrayList<>();
    public OnNumChangeListener listener;

    public ShopProductAdapter(Context context) {
        this.context = context;
    }

    public void setProducts(List<ProductEntity> products) {
        this.products = products;
    }

    public void setListener(OnNumChangeListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.shop_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductEntity product = products.get(position);
        ImageLoader.load(context, product.getImage(), holder.image);
        holder.name.setText(product.getProduct_name());
        holder.price.setText(context.getString(R.string.mall_price, product.getSell_price()));
        holder.num.setText(String.valueOf(product.getChooseNum()));
        // The position is read when the button is tapped, not captured at bind time, so a row that
        // has moved since binding still reports its current position; change skips NO_POSITION.
        holder.minus.setOnClickListener(v -> change(holder.getAdapterPosition(), -1));
        holder.plus.setOnClickListener(v -> change(holder.getAdapterPosition(), 1));
    }

    private void change(int position, int delta) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Clamped at zero: a count of 0 with minus gives max(0, -1) = 0 and still reports "0"; a
        // count of 2 with plus reports "3".
        int num = Math.max(0, products.get(position).getChooseNum() + delta);
        if (listener != null) {
            listener.onNumChange(String.valueOf(num), position);
        }
        // The rebind only shows a new number if the listener has already updated the product's
        // chooseNum.
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView price;
        public TextView num;
        public View minus;
        public View plus;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.shop_product_image);
            name = itemView.findViewById(R.id.shop_product_name);
            price = itemView.findViewById(R.id.shop_product_price);
            num = itemView.findViewById(R.id.shop_product_num);
            minus = itemView.findViewById(R.id.shop_product_minus);
            plus = itemView.findViewById(R.id.shop_product_plus);
        }
    }
}
