/*
 * RecyclerView adapter that shows product entries as rows with image, name and price. The bind
 * step attaches a click handler to each row. The handler opens either a web detail page or the
 * native CommodityDetails screen, depending on the product's active value. ViewHolder fields are
 * filled by ButterKnife when each holder is created.
 */
package com.shop.app.base.fragment.mall;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.CommodityDetails;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.my.Web;

import mall.module.core.R;

import app.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewGoodsAdapter extends RecyclerView.Adapter<NewGoodsAdapter.ViewHolder> {

    public List<ProductEntity> products = new ArrayList<>();

    public Context context;

    public NewGoodsAdapter(Context context){
        this.context = context;
    }

    /**
     * This replaces the list reference without notifying the RecyclerView, so the caller must
     * trigger a refresh.
     */
    public void setProducts(List<ProductEntity> iproducts) {
        products = iproducts;
    }

    @Override
    public void onBindViewHolder(NewGoodsAdapter.ViewHolder viewHolder, final int i) {
        final ProductEntity product = products.get(i);
        // The holder records which product it currently shows.
        viewHolder.product = product;

        ImageLoader.loadImage(context,product.getImage(),viewHolder.productImg);
        viewHolder.productName.setText(product.getProduct_name());
        // Symbol and price are joined by a space: symbol "¥" and price "12.00" give "¥ 12.00".
        viewHolder.productPrice.setText(product.getSymbol_price()+" "+product.getSell_price());

        // The listener is reassigned on every bind so a recycled row opens the product it now
        // shows.
        viewHolder.itemBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty active value other than "second" opens the web page with the product
                // id appended; a null, empty or "second" value falls through to CommodityDetails.
                if (!TextUtils.isEmpty(product.getActive()) && !"second".equals(product.getActive())) {
                    Web.start(context, "https://admin.mall-host.example/wap/#/product/detail/" + product.getProduct_id(), product.getProduct_name(),null);
                    return;
                }
                Intent intent = new Intent(context, CommodityDetails.class);
                intent.putExtra("productId", product.getProduct_id());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public NewGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated against the parent for layout params but not attached, since
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_dataitem, viewGroup, false);
        // 创建一个ViewHolder
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

       @BindView(R.id.product_img)
        public ImageView productImg;

       @BindView(R.id.product_price)
        public TextView productPrice;

        @BindView(R.id.product_name)
        public TextView productName;

        @BindView(R.id.item_body)
        public LinearLayout itemBody;

        public ProductEntity product;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through NewGoodsAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
