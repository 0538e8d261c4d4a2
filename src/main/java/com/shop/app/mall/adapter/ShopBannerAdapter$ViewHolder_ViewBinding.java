/*
 * Binds the category name text view of ShopBannerAdapter.ViewHolder from an inflated item view and
 * clears it on unbind. A missing view or a view of the wrong type fails at construction, and a
 * second unbind throws.
 */
package com.shop.app.mall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.resource.AppViewIds;

public class ShopBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShopBannerAdapter.ViewHolder target;

  public ShopBannerAdapter$ViewHolder_ViewBinding(ShopBannerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, AppViewIds.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopBannerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
