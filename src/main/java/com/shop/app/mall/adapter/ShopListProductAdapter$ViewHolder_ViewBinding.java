/*
 * Connects the product image and price views of a grid cell to ShopListProductAdapter.ViewHolder
 * and nulls them on unbind. Both lookups throw if the id is missing or the view has the wrong
 * type. The holder's constructor uses both views right after ButterKnife.bind, so both must
 * resolve.
 */
package com.shop.app.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.resource.AppViewIds;

public class ShopListProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShopListProductAdapter.ViewHolder target;

  public ShopListProductAdapter$ViewHolder_ViewBinding(ShopListProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.productImg = Utils.findRequiredViewAsType(source, AppViewIds.product_img, "field 'productImg'", ImageView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, AppViewIds.product_price, "field 'productPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopListProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImg = null;
    target.productPrice = null;
  }
}
