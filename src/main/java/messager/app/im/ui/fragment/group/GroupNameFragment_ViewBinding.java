/*
 * Binds the three views of GroupNameFragment from its inflated layout and releases them again. The
 * constructor looks up each id as a required view of the expected type. unbind nulls the target
 * and then each field, so a second unbind throws IllegalStateException.
 */
package messager.app.im.ui.fragment.group;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import im.module.R;

public class GroupNameFragment_ViewBinding implements Unbinder {
  public GroupNameFragment target;

  public GroupNameFragment_ViewBinding(GroupNameFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, and the field name string appears in
    // the error.
    target.mGroupNameTopBar = Utils.findRequiredViewAsType(source, R.id.group_name_top_bar, "field 'mGroupNameTopBar'", TopBackBar.class);
    target.mGroupNameEdName = Utils.findRequiredViewAsType(source, R.id.group_name_ed_name, "field 'mGroupNameEdName'", EditText.class);
    target.mGroupNameBtCreate = Utils.findRequiredViewAsType(source, R.id.group_name_bt_create, "field 'mGroupNameBtCreate'", Button.class);
  }

  @Override
  public void unbind() {
    GroupNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupNameTopBar = null;
    target.mGroupNameEdName = null;
    target.mGroupNameBtCreate = null;
  }
}
