/*
 * Fills a grid of a shop's products, and each cell shows a square thumbnail and a price. getView
 * inflates a cell only once and reuses its ViewHolder from the view tag. The holder sizes the
 * image to a third of the remaining screen width when it is created. Tapping the image opens
 * CommodityDetails for products whose active value is empty or "second", and a web product page
 * for any other value.
 */
package com.shop.app.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.CommodityDetails;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.my.Web;

import app.resource.AppLayoutIds;
import app.resource.AppViewIds;

import app.common.util.WindowUtils;
import app.common.util.ImageLoader;

import java.util.List;

/**
 * ClassName:ShopListProductAdapter
 */
public class ShopListProductAdapter extends BaseAdapter {
    public Context context;
    public List<ProductEntity> products;

    public ShopListProductAdapter(Context context, List<ProductEntity> products) {
        this.products = products;
        this.context = context;
    }

    @Override
    public int getCount() {
        // products must not be null. ShopListNewAdapter only builds this adapter for a non-null,
        // non-empty list.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(AppLayoutIds.item_shoplist_product, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.load(context, products.get(position).getImage_thumb(), holder.productImg);
        final ProductEntity product = products.get(position);
        holder.productImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty active value, or "second", goes to the native detail screen. Any
                // other active value opens the web detail page for the product id and passes the
                // product name along.
                if (TextUtils.isEmpty(product.getActive())
                        || "second".equals(product.getActive())) {
                    Intent intent = new Intent(context, CommodityDetails.class);
                    intent.putExtra("productId", product.getProduct_id());
                    context.startActivity(intent);
                } else {
                    Web.launch(context, "https://admin.shop.example/wap/#/product/detail/"
                            + product.getProduct_id(), product.getProduct_name(), null);
                }
            }
        });
        // The price text is getSymbol_price followed directly by getSell_price, with no separator.
        holder.productPrice.setText(product.getSymbol_price() + product.getSell_price());
        return convertView;
    }

    public class ViewHolder {
        @BindView(AppViewIds.product_img)
        public ImageView productImg;

        @BindView(AppViewIds.product_price)
        public TextView productPrice;

        @SuppressWarnings("deprecation")
        public ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
            // Alpha 229 of 255 leaves the price background about 90% opaque. mutate keeps the
            // change off other views that share the same drawable.
            productPrice.getBackground().mutate().setAlpha(229);
            // The cast requires context to be an Activity, and any other Context throws
            // ClassCastException here.
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            // Three cells share the width left after 26 dp. If the screen is 1080 px wide and
            // dip2px returns 78, each image is (1080 - 78) / 3 = 334 px square.
            int commaddityImgWidth = (width - WindowUtils.dip2px(context, 26.0F)) / 3;
            RelativeLayout.LayoutParams percommodityImgParams = new RelativeLayout.LayoutParams(commaddityImgWidth, commaddityImgWidth);
            productImg.setLayoutParams(percommodityImgParams);
        }
    }
}
