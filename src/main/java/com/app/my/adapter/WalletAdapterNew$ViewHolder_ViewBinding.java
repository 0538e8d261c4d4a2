/*
 * Binds a WalletAdapterNew.ViewHolder to one row: the constructor finds the title and amount
 * TextViews and the shop ImageView by id and stores them on the holder, and unbind drops all
 * three. ButterKnife.bind reaches this class by adding _ViewBinding to the holder's class name.
 */
package com.app.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

public class WalletAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  public WalletAdapterNew.ViewHolder target;

  public WalletAdapterNew$ViewHolder_ViewBinding(WalletAdapterNew.ViewHolder target,
      View source) {
    this.target = target;

    target.key = Utils.findRequiredViewAsType(source, R.id.tv_shopping_voucher_title, "field 'key'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.tv_shopping_voucher, "field 'value'", TextView.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
  }

  @Override
  public void unbind() {
    WalletAdapterNew.ViewHolder target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.key = null;
    target.value = null;
    target.ivShop = null;
  }
}
