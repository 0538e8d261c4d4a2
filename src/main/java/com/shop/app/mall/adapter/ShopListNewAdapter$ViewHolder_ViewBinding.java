/*
 * Connects the six views of a shop row to ShopListNewAdapter.ViewHolder and releases them on
 * unbind. Views are looked up under source by id. The layout inflated in onCreateViewHolder must
 * therefore hold all six with matching types, including the NoScrollGridView for the shop's
 * products.
 */
package com.shop.app.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.NoScrollGridView;

import app.resource.AppViewIds;

public class ShopListNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShopListNewAdapter.ViewHolder target;

  public ShopListNewAdapter$ViewHolder_ViewBinding(ShopListNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.businessLogo = Utils.findRequiredViewAsType(source, AppViewIds.business_logo, "field 'businessLogo'", ImageView.class);
    target.businessName = Utils.findRequiredViewAsType(source, AppViewIds.business_name, "field 'businessName'", TextView.class);
    target.businessContent = Utils.findRequiredViewAsType(source, AppViewIds.business_content, "field 'businessContent'", TextView.class);
    target.goShop = Utils.findRequiredViewAsType(source, AppViewIds.go_shop, "field 'goShop'", TextView.class);
    target.dianpu = Utils.findRequiredViewAsType(source, AppViewIds.dianpu, "field 'dianpu'", LinearLayout.class);
    // The product grid is stored as a NoScrollGridView, which the adapter later gives a
    // ShopListProductAdapter.
    target.shopProductList = Utils.findRequiredViewAsType(source, AppViewIds.shop_product_list, "field 'shopProductList'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    ShopListNewAdapter.ViewHolder target = this.target;
    // The null check makes a second unbind fail instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.businessLogo = null;
    target.businessName = null;
    target.businessContent = null;
    target.goShop = null;
    target.dianpu = null;
    target.shopProductList = null;
  }
}
