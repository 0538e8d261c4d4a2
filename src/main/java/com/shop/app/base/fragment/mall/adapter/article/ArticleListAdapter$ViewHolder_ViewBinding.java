/*
 * Binds the views of an article list row to ArticleListAdapter.ViewHolder by id and casts them to
 * their expected types. unbind releases those views again. The holder stays reachable through
 * target only until unbind, which marks the binding as released by clearing target.
 */
package com.shop.app.base.fragment.mall.adapter.article;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.RoundImageView;

import app.resource.AppViewIds;

public class ArticleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ArticleListAdapter.ViewHolder target;

  public ArticleListAdapter$ViewHolder_ViewBinding(ArticleListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the row lacks the id or the view has another type. For example,
    // mImage needs a view with id image that is a RoundImageView.
    target.mImage = Utils.findRequiredViewAsType(source, AppViewIds.image, "field 'mImage'", RoundImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, AppViewIds.title, "field 'mTitle'", TextView.class);
    target.mPublishTime = Utils.findRequiredViewAsType(source, AppViewIds.publish_time, "field 'mPublishTime'", TextView.class);
    target.mReadCount = Utils.findRequiredViewAsType(source, AppViewIds.read_count, "field 'mReadCount'", TextView.class);
    target.rtlayout_article = Utils.findRequiredViewAsType(source, AppViewIds.rtlayout_article, "field 'rtlayout_article'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ArticleListAdapter.ViewHolder target = this.target;
    // The binding is single-use: after one unbind, target is null and any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mPublishTime = null;
    target.mReadCount = null;
    target.rtlayout_article = null;
  }
}
