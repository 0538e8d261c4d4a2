/*
 * Binds the amount and name labels and the wallet_line divider of a MeWalletAdapter.ViewHolder,
 * then nulls them on unbind; the divider is fetched as a plain View without a class check.
 */
package com.app.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

public class MeWalletAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MeWalletAdapter.ViewHolder target;

  public MeWalletAdapter$ViewHolder_ViewBinding(MeWalletAdapter.ViewHolder target, View source) {
    this.target = target;

    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.wallet_line, "field 'view'");
  }

  @Override
  public void unbind() {
    MeWalletAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amount = null;
    target.name = null;
    target.view = null;
  }
}
