/*
 * Fills the five view fields of a ChangeUserAdapter.ViewHolder from an item view and nulls them on
 * unbind: the logo image, the id and name labels, and the del_user and qiehuan buttons.
 * ButterKnife.bind in the holder constructor runs this constructor, so the fields are set before
 * that constructor attaches its click listeners.
 */
package com.app.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

public class ChangeUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ChangeUserAdapter.ViewHolder target;

  public ChangeUserAdapter$ViewHolder_ViewBinding(ChangeUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userLogo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'userLogo'", ImageView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.del_user = Utils.findRequiredViewAsType(source, R.id.del_user, "field 'del_user'", TextView.class);
    target.qiehuan = Utils.findRequiredViewAsType(source, R.id.qiehuan, "field 'qiehuan'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeUserAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userLogo = null;
    target.userId = null;
    target.username = null;
    target.del_user = null;
    target.qiehuan = null;
  }
}
