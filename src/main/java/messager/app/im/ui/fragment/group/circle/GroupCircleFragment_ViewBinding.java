/*
 * Binds the circle screen's title bar, list and pull-to-refresh layout into the fragment on
 * construction and nulls them on unbind.
 */
package messager.app.im.ui.fragment.group.circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

import im.module.R;

public class GroupCircleFragment_ViewBinding implements Unbinder {
  public GroupCircleFragment target;

  public GroupCircleFragment_ViewBinding(GroupCircleFragment target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TopBackBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullableListView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GroupCircleFragment target = this.target;
    // Unbinding twice throws. After unbind the fragment's view fields are null, which is why
    // hideLoading and its other callbacks null-check mRefreshView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mListView = null;
    target.mRefreshView = null;
  }
}
