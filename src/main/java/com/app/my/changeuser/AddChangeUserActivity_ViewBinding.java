/*
 * Connects AddChangeUserActivity's five view fields to views found by id in a source view, and
 * clears them again on unbind. The constructor fails if any of the ids is missing from the layout
 * or names a view of another type. unbind works once; a second call throws because target has
 * already been set to null.
 */
package com.app.my.changeuser;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

public class AddChangeUserActivity_ViewBinding implements Unbinder {
  public AddChangeUserActivity target;

  public AddChangeUserActivity_ViewBinding(AddChangeUserActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.userpwd = Utils.findRequiredViewAsType(source, R.id.userpwd, "field 'userpwd'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    AddChangeUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields are cleared, so any later unbind call reaches the check
    // above and throws instead of clearing twice.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.username = null;
    target.userpwd = null;
    target.btnSubmit = null;
  }
}
