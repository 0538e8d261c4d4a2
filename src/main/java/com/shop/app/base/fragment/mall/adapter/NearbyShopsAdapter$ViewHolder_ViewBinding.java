/*
 * Binds the views of a nearby-shop row to NearbyShopsAdapter.ViewHolder under ButterKnife's
 * Unbinder contract. The constructor finds each view in the row by id, casts it and stores it on
 * the holder, and unbind clears the same fields.
 */
package com.shop.app.base.fragment.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.resource.AppViewIds;

public class NearbyShopsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public NearbyShopsAdapter.ViewHolder target;

  public NearbyShopsAdapter$ViewHolder_ViewBinding(NearbyShopsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or the view has another
    // type, so the row layout must define all four ids.
    target.shop_logo = Utils.findRequiredViewAsType(source, AppViewIds.shop_logo, "field 'shop_logo'", ImageView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, AppViewIds.shop_name, "field 'shop_name'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, AppViewIds.distance, "field 'distance'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, AppViewIds.address, "field 'address'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbyShopsAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so calling unbind a second time fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_logo = null;
    target.shop_name = null;
    target.distance = null;
    target.address = null;
  }
}
