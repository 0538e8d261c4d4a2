/*
 * Binds the views of an active product row to ActiveScoreRecyleViewAdapter.ViewHolder by id and
 * cast, and clears them in unbind. The constructor fills every field of the holder. unbind nulls
 * the same fields and drops the holder reference, so each binding instance can be released only
 * once.
 */
package com.shop.app.base.fragment.mall.adapter.crowd;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.resource.AppViewIds;

public class ActiveScoreRecyleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ActiveScoreRecyleViewAdapter.ViewHolder target;

  public ActiveScoreRecyleViewAdapter$ViewHolder_ViewBinding(
      ActiveScoreRecyleViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not of the
    // requested class. For example, active_progress must be a ProgressBar.
    target.mImg = Utils.findRequiredViewAsType(source, AppViewIds.img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, AppViewIds.name, "field 'mName'", TextView.class);
    target.mActiveProgress = Utils.findRequiredViewAsType(source, AppViewIds.active_progress, "field 'mActiveProgress'", ProgressBar.class);
    target.mPrice = Utils.findRequiredViewAsType(source, AppViewIds.price, "field 'mPrice'", TextView.class);
    target.baifenbi = Utils.findRequiredViewAsType(source, AppViewIds.baifenbi, "field 'baifenbi'", TextView.class);
    target.productLayout = Utils.findRequiredViewAsType(source, AppViewIds.product_layout, "field 'productLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActiveScoreRecyleViewAdapter.ViewHolder target = this.target;
    // A repeated unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mName = null;
    target.mActiveProgress = null;
    target.mPrice = null;
    target.baifenbi = null;
    target.productLayout = null;
  }
}
