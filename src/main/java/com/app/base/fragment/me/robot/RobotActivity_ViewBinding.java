/*
 * Binds eight views of RobotActivity by id from a root view, and unbind clears the same eight
 * fields. Each lookup fails if its id is missing or the view is not of the requested type, so the
 * layout must contain all eight views.
 */
package com.app.base.fragment.me.robot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

import common.app.ui.view.NoScrollListView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableScrollView;

public class RobotActivity_ViewBinding implements Unbinder {
  public RobotActivity target;

  public RobotActivity_ViewBinding(RobotActivity target, View source) {
    this.target = target;

    // Lookups do not depend on each other, so their order does not matter. Only the fields set
    // here are cleared in unbind.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
    target.robot_name = Utils.findRequiredViewAsType(source, R.id.robot_name, "field 'robot_name'", TextView.class);
    target.robot_name2 = Utils.findRequiredViewAsType(source, R.id.robot_name2, "field 'robot_name2'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'scrollView'", PullableScrollView.class);
    target.wenti_list = Utils.findRequiredViewAsType(source, R.id.wenti_list, "field 'wenti_list'", NoScrollListView.class);
    target.huida_list = Utils.findRequiredViewAsType(source, R.id.huida_list, "field 'huida_list'", NoScrollListView.class);
    target.refreshViews = Utils.findRequiredViewAsType(source, R.id.refresh_views, "field 'refreshViews'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RobotActivity target = this.target;
    // A second unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree once the bindings
    // are released.
    target.ivBack = null;
    target.tvTitle = null;
    target.robot_name = null;
    target.robot_name2 = null;
    target.scrollView = null;
    target.wenti_list = null;
    target.huida_list = null;
    target.refreshViews = null;
  }
}
