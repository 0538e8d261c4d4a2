/*
 * Sets the three row views of an ArticleListAdapter.ViewHolder from a row view and clears them on
 * unbind. The lookups fail if an id is missing or of another type, and a second unbind throws
 * because target has already been set to null.
 */
package common.app.article.acticlelist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core2.R;

import common.app.base.view.RoundImageView;

public class ArticleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ArticleListAdapter.ViewHolder target;

  public ArticleListAdapter$ViewHolder_ViewBinding(ArticleListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'articleTitle'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", RoundImageView.class);
    target.creatTime = Utils.findRequiredViewAsType(source, R.id.creat_time, "field 'creatTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleTitle = null;
    target.logo = null;
    target.creatTime = null;
  }
}
