/*
 * Binds four views from the fragment's layout into the target's fields when the object is built,
 * and fails fast if any required id is missing. unbind then clears those fields again. It may run
 * only once per binding.
 */
package com.app.my;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

import common.app.ui.view.TitleBarView;

public class SpreadFragment_ViewBinding implements Unbinder {
  public SpreadFragment target;

  public SpreadFragment_ViewBinding(SpreadFragment target, View source) {
    this.target = target;

    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.topview = Utils.findRequiredView(source, R.id.topview, "field 'topview'");
    target.viewJianmnge = Utils.findRequiredView(source, R.id.view_jianmnge, "field 'viewJianmnge'");
  }

  @Override
  public void unbind() {
    SpreadFragment target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeb = null;
    target.mTitleBar = null;
    target.topview = null;
    target.viewJianmnge = null;
  }
}
