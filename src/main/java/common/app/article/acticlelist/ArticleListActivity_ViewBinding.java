/*
 * Sets ArticleListActivity's six view fields from the views found by id under a root view, and
 * clears them again on unbind. Each lookup uses findRequiredViewAsType, which throws if a view is
 * missing or of the wrong type. unbind nulls the fields and its own target reference.
 */
package common.app.article.acticlelist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core2.R;

import common.app.base.view.bannervew.ImageCycleView;
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableScrollView;

public class ArticleListActivity_ViewBinding implements Unbinder {
  public ArticleListActivity target;

  public ArticleListActivity_ViewBinding(ArticleListActivity target, View source) {
    this.target = target;

    target.pagerBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'pagerBanner'", ImageCycleView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
    target.ptlView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'ptlView'", PullableScrollView.class);
    target.pullView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'pullView'", PullToRefreshLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleListActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerBanner = null;
    target.listview = null;
    target.ptlView = null;
    target.pullView = null;
    target.tvBack = null;
    target.tvTitle = null;
  }
}
