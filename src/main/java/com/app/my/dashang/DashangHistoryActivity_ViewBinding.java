/*
 * ButterKnife binder for DashangHistoryActivity. The constructor looks up four views in source by
 * id and writes them into the activity's fields, and unbind clears them. Each lookup is required,
 * so a layout that lacks any of these ids or gives one a different view type fails in the
 * constructor.
 */
package com.app.my.dashang;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.youlaishop.app.R;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

/**
 * Binds the title bar, list and refresh layout of DashangHistoryActivity.
 */
public class DashangHistoryActivity_ViewBinding implements Unbinder {
  public DashangHistoryActivity target;

  public DashangHistoryActivity_ViewBinding(final DashangHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", PullableListView.class);
    target.refreshViews = Utils.findRequiredViewAsType(source, R.id.refresh_views, "field 'refreshViews'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DashangHistoryActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binder stops referencing the activity at once.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.listView = null;
    target.refreshViews = null;
  }
}
