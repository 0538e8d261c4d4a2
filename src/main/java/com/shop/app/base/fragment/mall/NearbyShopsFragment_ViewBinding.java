/*
 * Connects NearbyShopsFragment's view fields to views looked up by id in its inflated layout, and
 * routes clicks on gotop and search to onViewClicked. The constructor does every lookup at once,
 * and findRequiredView fails if an id is absent. unbind reverses the work exactly once: it nulls
 * the fragment's fields and detaches both click listeners.
 */
package com.shop.app.base.fragment.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import common.app.base.view.bannervew.MenuPageView2;
import common.app.ui.view.PullToRefreshLayout;

import mall.module.core.R;

public class NearbyShopsFragment_ViewBinding implements Unbinder {
  public NearbyShopsFragment target;

  /**
   * The clicked views are kept here so unbind can remove their listeners even though the fragment
   * has no field for the search view.
   */
  public View gotopView;

  public View searchView;

  public NearbyShopsFragment_ViewBinding(final NearbyShopsFragment target, View source) {
    this.target = target;

    View view;
    target.topview = Utils.findRequiredView(source, R.id.topview, "field 'topview'");
    view = Utils.findRequiredView(source, R.id.gotop, "field 'gotop' and method 'onViewClicked'");
    target.gotop = Utils.castView(view, R.id.gotop, "field 'gotop'", ImageView.class);
    gotopView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.shopList = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'shopList'", RecyclerView.class);
    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", MenuPageView2.class);
    target.nodata = Utils.findRequiredView(source, R.id.nodata, "field 'nodata'");
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NearbyShopsFragment target = this.target;
    // A second unbind throws, because `target` was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topview = null;
    target.gotop = null;
    target.refreshView = null;
    target.address = null;
    target.shopList = null;
    target.banner_view = null;
    target.nodata = null;

    // Listeners are detached so the views no longer hold references back to the fragment.
    gotopView.setOnClickListener(null);
    gotopView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
