/*
 * Connects MallHomeFragment's view fields to the inflated layout and routes clicks on four views
 * (gotop, search, saoyisao and shoping_car) to the fragment's onViewClicked. The constructor does
 * all lookups at once; any missing view makes the lookup throw, naming the field in the message.
 * unbind reverses this: it nulls the fragment's fields, detaches the click listeners and releases
 * the held views, and can run only once.
 */
package com.shop.app.base.fragment.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import common.app.im.ui.view.RoundNumber;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableRecyclerView;

import app.resource.AppViewIds;

public class MallHomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; cleared by unbind to mark the bindings as released.
     */
    public MallHomeFragment target;

    /**
     * Kept so unbind can remove the click listeners set in the constructor.
     */
    public View gotopView;
    public View searchView;
    public View saoyisaoView;
    public View shopingCarView;

    public MallHomeFragment_ViewBinding(final MallHomeFragment fragment, View source) {
        target = fragment;

        fragment.topview = Utils.findRequiredView(source, AppViewIds.topview, "field 'topview'");
        fragment.top = Utils.findRequiredView(source, AppViewIds.top, "field 'top'");
        fragment.mRvContent = Utils.findRequiredViewAsType(source, AppViewIds.body, "field 'mRvContent'", PullableRecyclerView.class);
        View view = Utils.findRequiredView(source, AppViewIds.gotop, "field 'gotop' and method 'onViewClicked'");
        fragment.gotop = Utils.castView(view, AppViewIds.gotop, "field 'gotop'", ImageView.class);
        gotopView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers one
        // action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        fragment.refreshView = Utils.findRequiredViewAsType(source, AppViewIds.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
        fragment.logoMobile = Utils.findRequiredViewAsType(source, AppViewIds.logoMobile, "field 'logoMobile'", ImageView.class);

        fragment.xuanfuLin = Utils.findRequiredViewAsType(source, AppViewIds.xuanfu, "", LinearLayout.class);

        fragment.look_vip = Utils.findRequiredView(source, AppViewIds.look_vip, "field 'look_vip'");
        fragment.xuanfukuang = Utils.findRequiredView(source, AppViewIds.xuanfukuang, "field 'xuanfukuang'");
        fragment.roundNumber = Utils.findRequiredViewAsType(source, AppViewIds.chat_number, "field 'roundNumber'", RoundNumber.class);

        searchView = Utils.findRequiredView(source, AppViewIds.search, "method 'onViewClicked'");
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });


        saoyisaoView = Utils.findRequiredView(source, AppViewIds.saoyisao, "method 'onViewClicked'");
        saoyisaoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });


        shopingCarView = Utils.findRequiredView(source, AppViewIds.shoping_car, "method 'onViewClicked'");
        shopingCarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });


    }

    @Override
    public void unbind() {
        MallHomeFragment fragment = target;
        // A null target means unbind already ran.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeat call hits the check above.
        target = null;

        fragment.topview = null;
        fragment.top = null;

        fragment.mRvContent = null;
        fragment.gotop = null;

        fragment.refreshView = null;
        fragment.logoMobile = null;
        fragment.xuanfuLin = null;

        fragment.look_vip = null;
        fragment.xuanfukuang = null;


        fragment.roundNumber = null;


        // Listeners are removed so the views no longer hold a reference to the fragment.
        gotopView.setOnClickListener(null);
        gotopView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        saoyisaoView.setOnClickListener(null);
        saoyisaoView = null;
        shopingCarView.setOnClickListener(null);
        shopingCarView = null;


    }
}
