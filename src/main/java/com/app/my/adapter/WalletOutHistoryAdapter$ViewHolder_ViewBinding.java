/*
 * Binds a WalletOutHistoryAdapter.ViewHolder to one row. The constructor finds seven TextViews by
 * id and assigns each to the holder field of the same name: coin name, time, amount, status,
 * sender, receiver and the copy-hash button. unbind nulls all seven. An id that is missing from
 * the row, or that belongs to a view other than a TextView, throws when the row is first inflated.
 */
package com.app.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

public class WalletOutHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WalletOutHistoryAdapter.ViewHolder target;

  public WalletOutHistoryAdapter$ViewHolder_ViewBinding(WalletOutHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.walletName = Utils.findRequiredViewAsType(source, R.id.wallet_name, "field 'walletName'", TextView.class);
    target.walletTime = Utils.findRequiredViewAsType(source, R.id.wallet_time, "field 'walletTime'", TextView.class);
    target.walletNum = Utils.findRequiredViewAsType(source, R.id.wallet_num, "field 'walletNum'", TextView.class);
    target.walletStatus = Utils.findRequiredViewAsType(source, R.id.wallet_status, "field 'walletStatus'", TextView.class);
    target.walletFrom = Utils.findRequiredViewAsType(source, R.id.wallet_from, "field 'walletFrom'", TextView.class);
    target.walletTo = Utils.findRequiredViewAsType(source, R.id.wallet_to, "field 'walletTo'", TextView.class);
    // copyHash is only a view reference here, and the adapter attaches its click behaviour on each
    // bind.
    target.copyHash = Utils.findRequiredViewAsType(source, R.id.copy_hash, "field 'copyHash'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletOutHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws IllegalStateException.
    this.target = null;

    target.walletName = null;
    target.walletTime = null;
    target.walletNum = null;
    target.walletStatus = null;
    target.walletFrom = null;
    target.walletTo = null;
    target.copyHash = null;
  }
}
