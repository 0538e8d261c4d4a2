/*
 * Binds the views of BugSubmitActivity. The constructor looks up each view by id in source and
 * stores it in the activity's matching public field, failing when a required view is missing or
 * has the wrong type. unbind later sets the same fields back to null.
 */
package com.app.my.bugsubmit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.TitleBarView;

public class BugSubmitActivity_ViewBinding implements Unbinder {
  public BugSubmitActivity target;

  /**
   * The field names passed to findRequiredViewAsType appear in the error text when a lookup fails.
   */
  public BugSubmitActivity_ViewBinding(BugSubmitActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mNoteEv = Utils.findRequiredViewAsType(source, R.id.note_ev, "field 'mNoteEv'", EditText.class);
    target.mNoteNumTv = Utils.findRequiredViewAsType(source, R.id.note_num_tv, "field 'mNoteNumTv'", TextView.class);
    target.mImgGv = Utils.findRequiredViewAsType(source, R.id.img_gv, "field 'mImgGv'", NoScrollGridView.class);
    target.mImgNumTv = Utils.findRequiredViewAsType(source, R.id.img_num_tv, "field 'mImgNumTv'", TextView.class);
    target.userphone = Utils.findRequiredViewAsType(source, R.id.userphone, "field 'userphone'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    BugSubmitActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mNoteEv = null;
    target.mNoteNumTv = null;
    target.mImgGv = null;
    target.mImgNumTv = null;
    target.userphone = null;
    target.btnSubmit = null;
  }
}
