/*
 * Binds a WalletHistoryXfzNewAdapter.ViewHolder to the views of a history row: the constructor
 * finds the remark, inout, yue, time and type TextViews by id and assigns them to the holder, and
 * unbind releases them. ButterKnife.bind in the holder's constructor reaches this class by adding
 * _ViewBinding to the holder's class name.
 */
package com.app.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

public class WalletHistoryXfzNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WalletHistoryXfzNewAdapter.ViewHolder target;

  public WalletHistoryXfzNewAdapter$ViewHolder_ViewBinding(
      WalletHistoryXfzNewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.inout = Utils.findRequiredViewAsType(source, R.id.inout, "field 'inout'", TextView.class);
    target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", TextView.class);
    // Uses R.id.time, matching the id named on the holder's time field.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletHistoryXfzNewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind throw instead of clearing the fields again.
    this.target = null;

    target.remark = null;
    target.inout = null;
    target.yue = null;
    target.time = null;
    target.type = null;
  }
}
