/*
 * Connects a RobotRequestAdapter.ViewHolder to one inflated row: the constructor finds the
 * request_name TextView in the source view and stores it on the holder, and unbind clears that
 * reference.
 */
package com.app.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

public class RobotRequestAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RobotRequestAdapter.ViewHolder target;

  public RobotRequestAdapter$ViewHolder_ViewBinding(RobotRequestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.request_name = Utils.findRequiredViewAsType(source, R.id.request_name, "field 'request_name'", TextView.class);
  }

  @Override
  public void unbind() {
    RobotRequestAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.request_name = null;
  }
}
