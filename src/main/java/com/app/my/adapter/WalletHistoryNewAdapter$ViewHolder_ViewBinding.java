/*
 * Binds a WalletHistoryNewAdapter.ViewHolder to a history row: the constructor looks up the
 * remark, inout, yue, time and type TextViews by id and stores them on the holder, and unbind
 * nulls them all. Each lookup throws if its id is missing from the row or is not a TextView, so a
 * layout mismatch shows up as soon as the row is inflated.
 */
package com.app.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

public class WalletHistoryNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WalletHistoryNewAdapter.ViewHolder target;

  public WalletHistoryNewAdapter$ViewHolder_ViewBinding(WalletHistoryNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.inout = Utils.findRequiredViewAsType(source, R.id.inout, "field 'inout'", TextView.class);
    target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", TextView.class);
    // Looked up by R.id.time, the same id the holder's annotation uses.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletHistoryNewAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so any repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remark = null;
    target.inout = null;
    target.yue = null;
    target.time = null;
    target.type = null;
  }
}
