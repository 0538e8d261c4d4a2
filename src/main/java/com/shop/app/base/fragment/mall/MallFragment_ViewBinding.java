/*
 * Fills MallFragment's annotated view fields from a source view and clears them again on unbind.
 * The constructor looks up each id with Utils.findRequiredViewAsType, which throws when the view
 * is missing or of the wrong type, so a layout change surfaces at bind time. unbind nulls the same
 * fields so the views can be released.
 */
package com.shop.app.base.fragment.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

import app.resource.AppViewIds;

public class MallFragment_ViewBinding implements Unbinder {
    public MallFragment target;

    public MallFragment_ViewBinding(MallFragment target, View source) {
        this.target = target;

        target.ptrl = Utils.findRequiredViewAsType(source, AppViewIds.refresh_view, "field 'ptrl'", PullToRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, AppViewIds.content_view, "field 'listView'", PullableListView.class);
        target.mShopingCarImg = Utils.findRequiredViewAsType(source, AppViewIds.shoping_car, "field 'mShopingCarImg'", ImageView.class);
        target.topLin = Utils.findRequiredViewAsType(source, AppViewIds.top, "field 'topLin'", LinearLayout.class);
        target.gotop = Utils.findRequiredViewAsType(source, AppViewIds.gotop, "field 'gotop'", ImageView.class);
        target.topview = Utils.findRequiredView(source, AppViewIds.topview, "field 'topview'");
        target.saoyisao = Utils.findRequiredViewAsType(source, AppViewIds.saoyisao, "field 'saoyisao'", ImageView.class);
        target.logoMobile = Utils.findRequiredViewAsType(source, AppViewIds.logoMobile, "field 'logoMobile'", ImageView.class);
    }

    @Override
    public void unbind() {
        MallFragment target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrl = null;
        target.listView = null;
        target.mShopingCarImg = null;
        target.topLin = null;
        target.gotop = null;
        target.topview = null;
        target.saoyisao = null;
        target.logoMobile = null;
    }
}
