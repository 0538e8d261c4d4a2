/*
 * Wires the checkbox of a filter-option row into ShaixuanPopLvGvAdapter.ViewHolder and releases it
 * again. The constructor looks the view up inside the row, and unbind may run only once per
 * binding.
 */
package com.shop.app.mall.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.resource.AppViewIds;

public class ShaixuanPopLvGvAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShaixuanPopLvGvAdapter.ViewHolder target;

  public ShaixuanPopLvGvAdapter$ViewHolder_ViewBinding(ShaixuanPopLvGvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, AppViewIds.shaixuan_check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ShaixuanPopLvGvAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
