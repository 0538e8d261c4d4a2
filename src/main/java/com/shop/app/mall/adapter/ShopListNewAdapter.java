/*
 * Lists shops in a RecyclerView. Each row shows the logo, the name and a summary of sales and
 * products, and a tap on the go-shop view opens StoreDetails for that shop. A row also embeds a
 * grid of the shop's products. The list is replaced as a whole through setItems.
 * onCreateViewHolder inflates the row, and onBindViewHolder fills it, creating a
 * ShopListProductAdapter for the grid of each bound row that has products.
 */
package com.shop.app.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.StoreDetails;
import com.shop.app.mall.bean.BusinessBean;

import common.app.ui.view.NoScrollGridView;

import app.resource.AppLayoutIds;
import app.resource.AppResource;
import app.resource.AppViewIds;

import app.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopListNewAdapter extends RecyclerView.Adapter<ShopListNewAdapter.ViewHolder> {

    /**
     * 商铺列表
     */
    public List<BusinessBean.ListBean.DataBean> items = new ArrayList<>();

    public Context context;

    public ShopListNewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the reference changes, so rows update after the caller notifies the adapter. A null
     * list would make getItemCount throw.
     */
    public void setItems(List<BusinessBean.ListBean.DataBean> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BusinessBean.ListBean.DataBean bean = items.get(position);
        ImageLoader.load(context, bean.getLogo(), holder.businessLogo);
        holder.businessName.setText(bean.getName());
        // The text is three resource strings around the two counts. For example, sell_num 12 and
        // product_num 5 give mall_91 + "12 " + mall_92 + "5" + mall_93.
        holder.businessContent.setText(context.getString(AppResource.mall_91) + bean.getSell_num() + " "
                + context.getString(AppResource.mall_92) + bean.getProduct_num() + context.getString(AppResource.mall_93));

        holder.goShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, StoreDetails.class);
                // Appending the user id to an empty string puts the extra as a String rather than
                // a number.
                intent.putExtra("shopId", bean.getUser_id() + "");
                context.startActivity(intent);
            }
        });

        // Both branches set visibility because holders are reused. A row hidden for a shop without
        // products must be shown again when it is bound to a shop that has them.
        if (bean.getProducts() == null || bean.getProducts().size() <1) {
            holder.shopProductList.setVisibility(View.GONE);
        } else {
            // A new grid adapter on every bind ties the grid to this shop's own product list.
            ShopListProductAdapter shopListProductAdapter = new ShopListProductAdapter(context, bean.getProducts());
            holder.shopProductList.setAdapter(shopListProductAdapter);
            holder.shopProductList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(AppLayoutIds.shoplist_item_new,
                viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(AppViewIds.business_logo)
        public ImageView businessLogo;

        @BindView(AppViewIds.business_name)
        public TextView businessName;

        @BindView(AppViewIds.business_content)
        public TextView businessContent;

        @BindView(AppViewIds.go_shop)
        public TextView goShop;

        @BindView(AppViewIds.dianpu)
        public LinearLayout dianpu;

        @BindView(AppViewIds.shop_product_list)
        public NoScrollGridView shopProductList;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
