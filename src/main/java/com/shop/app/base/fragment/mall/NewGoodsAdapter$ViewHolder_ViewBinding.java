/*
 * Fills NewGoodsAdapter.ViewHolder's four view fields by looking up ids in one item view. Each
 * field is required, so a missing id fails at construction. unbind clears the fields and throws if
 * called again.
 */
package com.shop.app.base.fragment.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.module.core.R;

public class NewGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public NewGoodsAdapter.ViewHolder target;

  public NewGoodsAdapter$ViewHolder_ViewBinding(NewGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.itemBody = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'itemBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing `target` first is what makes a repeated unbind detectable.
    this.target = null;

    target.productImg = null;
    target.productPrice = null;
    target.productName = null;
    target.itemBody = null;
  }
}
