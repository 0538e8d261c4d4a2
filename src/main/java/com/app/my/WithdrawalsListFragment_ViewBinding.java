/*
 * Assigns the fragment's three ButterKnife fields from the inflated layout and clears them again
 * on unbind; each required lookup fails if its id is missing or its view is of another class.
 */
package com.app.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

public class WithdrawalsListFragment_ViewBinding implements Unbinder {
  public WithdrawalsListFragment target;

  public WithdrawalsListFragment_ViewBinding(WithdrawalsListFragment target,
      View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listview'", PullableListView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'ptrl'", PullToRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawalsListFragment target = this.target;
    // The first unbind nulls target, so any further call throws here instead of touching the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.ptrl = null;
    target.title = null;
  }
}
