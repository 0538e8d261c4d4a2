/*
 * Shows mobile index banner ads as a two-column grid inside a RecyclerView row. Each bind with a
 * non-null entity builds a fresh MallAdAdapter and attaches it. That adapter gets data only when
 * the banner list is non-empty, so an empty list leaves an empty grid, while a null entity leaves
 * the previous adapter showing.
 */
package mall.home.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.base.fragment.mall.adapter.MallAdAdapter;

import common.app.mall.bean.BaseAdverEntity;

import com.google.gson.Gson;
import app.R;
import app.mall.home.adapter.BaseHolder;
import app.common.util.Logger;

public class TopAdHolder extends BaseHolder<BaseAdverEntity> {
    public RecyclerView recyclerView;

    @Override
    public void bind(Context context, BaseAdverEntity entity) {
        // The context is stored before the null check, so it is updated even when the entity is
        // null.
        this.context = context;
        if (entity == null) {
            return;
        }
        adapter = new MallAdAdapter(context);

        recyclerView.setAdapter(this.adapter);
        if (entity.getMobile_index_banner() != null && entity.getMobile_index_banner().size() > 0) {
            // The banner list is serialised to JSON with Gson only to log it under the tag "zzz".
            Logger.log("zzz", new Gson().toJson(entity.getMobile_index_banner()));
            this.adapter.setData(entity.getMobile_index_banner());
            this.adapter.notifyDataSetChanged();
        }
    }

    public static TopAdHolder createHolder(Context context, ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.mall_topadv_view_item, parent, false);
        return new TopAdHolder(itemView);
    }

    public MallAdAdapter adapter;

    public TopAdHolder(View view) {
        super(view);
        recyclerView = view.findViewById(R.id.ad_group);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
    }
}
