/*
 * Shows product rows in a RecyclerView, each with an image, name, price and progress bar. Tapping
 * the image opens the product's crowdfund detail page in the in-app Web screen. The constructor
 * creates the inflater once from its context, and onCreateViewHolder reuses it. The holder only
 * binds views. onBindViewHolder fills each row and sets a new image listener that captures the
 * item at that position.
 */
package com.shop.app.base.fragment.mall.adapter.crowd;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.base.fragment.mall.adapter.bean.HotActiveVideoBean;

import common.app.base.model.http.config.HttpMethods;
import common.app.lg4e.entity.Account;
import common.app.my.Web;

import app.resource.AppLayoutIds;
import app.resource.AppResource;
import app.resource.AppViewIds;

import app.core2.AppManager;
import app.common.util.ImageLoader;

import java.util.List;

public class ActiveScoreRecyleViewAdapter extends RecyclerView.Adapter<ActiveScoreRecyleViewAdapter.ViewHolder> {

    /**
     * The list is held by reference and getItemCount reads its size, so it must not be null.
     */
    public List<HotActiveVideoBean.ActivesBean.ListBeanX> items;
    public LayoutInflater inflater;
    public Context context;
    /**
     * This is the fallback device value. Clicks copy it into a local and never write it back, so
     * the field stays "app".
     */
    public String device = "app";

    public ActiveScoreRecyleViewAdapter(Context context, List<HotActiveVideoBean.ActivesBean.ListBeanX> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(AppViewIds.img)
        public ImageView mImg;
        @BindView(AppViewIds.name)
        public TextView mName;
        @BindView(AppViewIds.active_progress)
        public ProgressBar mActiveProgress;
        @BindView(AppViewIds.price)
        public TextView mPrice;
        @BindView(AppViewIds.baifenbi)
        public TextView baifenbi;
        @BindView(AppViewIds.product_layout)
        public LinearLayout productLayout;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final HotActiveVideoBean.ActivesBean.ListBeanX item = items.get(position);
        ImageLoader.loadImage(context, item.getImage(), holder.mImg);
        // The ¥ sign is prefixed to the value of getSell_price; e.g. 12.5 is shown as "¥12.5".
        holder.mPrice.setText("\u00a5" + item.getSell_price());
        holder.mName.setText(item.getProduct_name());
        // Only the image is clickable. The listener is replaced on each bind so it targets the
        // item the row now shows.
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotActiveVideoBean.ActivesBean.ListBeanX bean = item;
                if (bean != null) {
                    Account account = AppManager.getInstance().getAccount();
                    String urlDevice = device;
                    if(account!=null&& !TextUtils.isEmpty(account.getAccessToken())){
                        urlDevice = account.getAccessToken();
                    }

                    Intent intent = new Intent(context, Web.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("title", context.getString(AppResource.shop_string_23));
                    intent.putExtra("url",
                            HttpMethods.BASE_SITE+"/wap/#/crowdfund/detail/"+item.getProduct_id()+"?type="+item.getType()+"&device="+urlDevice);
                    context.startActivity(intent);
                }
            }
        });
        // The progress value is multiplied by 100 before it is shown, so 3 becomes 300.
        // ProgressBar clamps anything outside its range.
        int count = item.getProgress() * 100;
        holder.mActiveProgress.setProgress(count);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the inflater from the constructor with attachToRoot false, leaving attachment to
        // the RecyclerView.
        View view = inflater.inflate(AppLayoutIds.active_products_item, parent, false);
        return new ActiveScoreRecyleViewAdapter.ViewHolder(view);
    }
}
