/*
 * Binds the eleven views of NewGroupNameFragment from its inflated layout and releases them. The
 * constructor resolves each id as a required view of the expected type, so a layout missing any of
 * them fails at bind time instead of leaving a null field. unbind clears the target reference
 * first and then every bound field. A repeated call throws IllegalStateException because the
 * target is already null.
 */
package messager.app.im.ui.fragment.group;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;
import common.app.my.view.CircularImage;

import im.module.R;

public class NewGroupNameFragment_ViewBinding implements Unbinder {
  public NewGroupNameFragment target;

  public NewGroupNameFragment_ViewBinding(NewGroupNameFragment target, View source) {
    this.target = target;

    target.mGroupNameTopBar = Utils.findRequiredViewAsType(source, R.id.group_name_top_bar, "field 'mGroupNameTopBar'", TopBackBar.class);
    target.mGroupNameEdName = Utils.findRequiredViewAsType(source, R.id.group_name_ed_name, "field 'mGroupNameEdName'", EditText.class);
    target.mGroupNameBtCreate = Utils.findRequiredViewAsType(source, R.id.group_name_bt_create, "field 'mGroupNameBtCreate'", Button.class);
    // The logo must be a CircularImage or a subclass of it, because the lookup casts to that type.
    target.groupLogo = Utils.findRequiredViewAsType(source, R.id.group_logo, "field 'groupLogo'", CircularImage.class);
    target.createGroupOne = Utils.findRequiredViewAsType(source, R.id.create_group_one, "field 'createGroupOne'", ImageView.class);
    target.createGroupOneLin = Utils.findRequiredViewAsType(source, R.id.create_group_one_lin, "field 'createGroupOneLin'", LinearLayout.class);
    target.createGroupTwo = Utils.findRequiredViewAsType(source, R.id.create_group_two, "field 'createGroupTwo'", ImageView.class);
    target.createGroupTwoLin = Utils.findRequiredViewAsType(source, R.id.create_group_two_lin, "field 'createGroupTwoLin'", LinearLayout.class);
    target.createGroupThree = Utils.findRequiredViewAsType(source, R.id.create_group_three, "field 'createGroupThree'", ImageView.class);
    target.createGroupThreeLin = Utils.findRequiredViewAsType(source, R.id.create_group_three_lin, "field 'createGroupThreeLin'", LinearLayout.class);
    target.groupUserd = Utils.findRequiredViewAsType(source, R.id.group_userd, "field 'groupUserd'", TextView.class);
  }

  @Override
  public void unbind() {
    NewGroupNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same eleven fields that the constructor set, leaving the fragment holding no
    // references to the released views.
    target.mGroupNameTopBar = null;
    target.mGroupNameEdName = null;
    target.mGroupNameBtCreate = null;
    target.groupLogo = null;
    target.createGroupOne = null;
    target.createGroupOneLin = null;
    target.createGroupTwo = null;
    target.createGroupTwoLin = null;
    target.createGroupThree = null;
    target.createGroupThreeLin = null;
    target.groupUserd = null;
  }
}
