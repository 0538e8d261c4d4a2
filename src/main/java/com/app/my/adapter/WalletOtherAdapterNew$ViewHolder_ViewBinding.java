/*
 * Binds a WalletOtherAdapterNew.ViewHolder to one item_other_wallet row by looking up the logo
 * ImageView and the name, amount and zhuanzhang TextViews by id. zhuanzhang must be assigned here,
 * because the holder's constructor attaches its click listener to that view right after
 * ButterKnife.bind returns.
 */
package com.app.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

public class WalletOtherAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  public WalletOtherAdapterNew.ViewHolder target;

  public WalletOtherAdapterNew$ViewHolder_ViewBinding(WalletOtherAdapterNew.ViewHolder target,
      View source) {
    this.target = target;

    target.walletLogo = Utils.findRequiredViewAsType(source, R.id.wallet_logo, "field 'walletLogo'", ImageView.class);
    target.walletName = Utils.findRequiredViewAsType(source, R.id.wallet_name, "field 'walletName'", TextView.class);
    target.walletAmount = Utils.findRequiredViewAsType(source, R.id.wallet_amount, "field 'walletAmount'", TextView.class);
    target.zhuanzhang = Utils.findRequiredViewAsType(source, R.id.zhuanzhang, "field 'zhuanzhang'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletOtherAdapterNew.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeat call throws because target is already null.
    this.target = null;

    target.walletLogo = null;
    target.walletName = null;
    target.walletAmount = null;
    target.zhuanzhang = null;
  }
}
