/*
 * Fills MallClassFragment's six view fields from its inflated layout and nulls them on unbind. A
 * missing or wrongly typed required view makes the constructor throw. A second unbind() call
 * throws because target has already been cleared.
 */
package com.shop.app.mall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableRecyclerView;

import app.resource.AppViewIds;

public class MallClassFragment_ViewBinding implements Unbinder {
    /**
     * A null value means unbind() has already run.
     */
    public MallClassFragment target;

    public MallClassFragment_ViewBinding(MallClassFragment target, View source) {
        this.target = target;

        target.productsList = Utils.findRequiredViewAsType(source, AppViewIds.youlike_product_list, "field 'productsList'", PullableRecyclerView.class);
        // Both this field and loading are declared as plain View, so no type check is needed and
        // findRequiredView is used.
        target.likeGoodsBody = Utils.findRequiredView(source, AppViewIds.like_goods_body, "field 'likeGoodsBody'");
        target.nodata = Utils.findRequiredViewAsType(source, AppViewIds.nodata, "field 'nodata'", LinearLayout.class);
        target.loading = Utils.findRequiredView(source, AppViewIds.loading, "field 'loading'");
        target.gotopView = Utils.findRequiredViewAsType(source, AppViewIds.gotop, "field 'gotopView'", ImageView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, AppViewIds.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MallClassFragment target = this.target;
        // Guards against a second unbind(), which onDestroyView would trigger if it ran twice for
        // this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productsList = null;
        target.likeGoodsBody = null;
        target.nodata = null;
        target.loading = null;
        target.gotopView = null;
        target.refreshView = null;
    }
}
