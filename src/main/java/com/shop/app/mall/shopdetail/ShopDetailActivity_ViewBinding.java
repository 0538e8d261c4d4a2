/*
 * Wires ShopDetailActivity's view fields and click handling to an inflated layout and undoes both
 * in unbind. The constructor assigns each field from a required view lookup. It then finds the
 * address, phone and submit views and gives each a DebouncingOnClickListener that forwards to
 * onViewClicked, which tells the three apart by view id. Those three views are kept in fields so
 * that unbind can remove their listeners after nulling the activity's fields.
 */
package com.shop.app.mall.shopdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.AppViewIds;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import common.app.ui.view.TitleBarView;

public class ShopDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    public ShopDetailActivity target;

    /**
     * Views that received click listeners, kept only so that unbind can detach those listeners.
     */
    public View view3056;
    public View view4304;
    public View view3178;

    public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
        this.target = target;

        // A single local variable is reused for each click target before it is stored in its own
        // field.
        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, AppViewIds.title_bar, "field 'titleBar'", TitleBarView.class);
        target.shop_bg = Utils.findRequiredViewAsType(source, AppViewIds.shop_bg, "field 'shop_bg'", ImageView.class);
        target.shop_name = Utils.findRequiredViewAsType(source, AppViewIds.shop_name, "field 'shop_name'", TextView.class);
        target.shop_address = Utils.findRequiredViewAsType(source, AppViewIds.shop_address, "field 'shop_address'", TextView.class);
        target.huanjing = Utils.findRequiredViewAsType(source, AppViewIds.huanjing, "field 'huanjing'", RecyclerView.class);
        target.sumprice = Utils.findRequiredViewAsType(source, AppViewIds.product_sum_price, "field 'sumprice'", TextView.class);
        target.edit_query = Utils.findRequiredViewAsType(source, AppViewIds.edit_query, "field 'edit_query'", EditText.class);
        // Bound as a plain View because only its click listener is used, and that listener is set
        // in the activity's initView.
        target.seach_img = Utils.findRequiredView(source, AppViewIds.seach_img, "field 'seach_img'");

        view = Utils.findRequiredView(source, AppViewIds.address_lin, "method 'onViewClicked'");
        view3056 = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it has just handled,
        // so a fast double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, AppViewIds.shop_tel, "method 'onViewClicked'");
        view4304 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, AppViewIds.btnSubmit, "method 'onViewClicked'");
        view3178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopDetailActivity target = this.target;
        // The first unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.shop_bg = null;
        target.shop_name = null;
        target.shop_address = null;
        target.huanjing = null;
        target.sumprice = null;
        target.edit_query = null;
        target.seach_img = null;

        // Removing the listeners also drops their hold on the activity through the captured final
        // target.
        view3056.setOnClickListener(null);
        view3056 = null;
        view4304.setOnClickListener(null);
        view4304 = null;
        view3178.setOnClickListener(null);
        view3178 = null;

    }
}
