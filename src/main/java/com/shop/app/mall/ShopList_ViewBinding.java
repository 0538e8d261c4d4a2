/*
 * Connects ShopList's view fields to the inflated layout and clears them again; ButterKnife.bind
 * finds this class by its ShopList_ViewBinding name. The constructor fills all five fields, and
 * unbind nulls them along with the activity reference.
 */
package com.shop.app.mall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.PullToRefreshLayout;

import app.resource.AppViewIds;

public class ShopList_ViewBinding implements Unbinder {
    public ShopList activity;

    public ShopList_ViewBinding(ShopList activity, View source) {
        this.activity = activity;
        // findRequiredView and findRequiredViewAsType throw when no view has that id, and the
        // quoted field name appears in the message.
        activity.refreshView = Utils.findRequiredViewAsType(source, AppViewIds.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
        activity.shopList = Utils.findRequiredViewAsType(source, AppViewIds.shop_list, "field 'shopList'", RecyclerView.class);
        activity.rvList = Utils.findRequiredViewAsType(source, AppViewIds.rvList, "field 'rvList'", RecyclerView.class);
        activity.nodata = Utils.findRequiredView(source, AppViewIds.nodata, "field 'nodata'");
        activity.seachText = Utils.findRequiredViewAsType(source, AppViewIds.seach_text, "field 'seachText'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopList target = activity;
        // A second unbind finds activity already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.refreshView = null;
        target.shopList = null;
        target.rvList = null;
        target.nodata = null;
        target.seachText = null;
    }
}
