/*
 * Binds the six view fields of GroupInviteFragment to their views by id and clears them again. The
 * constructor looks up each id under the given root and casts the view to the field's type. unbind
 * nulls all six fields and may run only once.
 */
package messager.app.im.ui.fragment.group.invitate;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.RoundImageView;
import common.app.base.view.TopBackBar;
import common.app.ui.view.NoScrollGridView;

import im.app.IdRes;

public class GroupInviteFragment_ViewBinding implements Unbinder {
  public GroupInviteFragment target;

  public GroupInviteFragment_ViewBinding(GroupInviteFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the quoted field name goes into that message.
    target.mGroupInvitateTitle = Utils.findRequiredViewAsType(source, IdRes.group_invitate_title, "field 'mGroupInvitateTitle'", TopBackBar.class);
    target.mGroupInvitateIco = Utils.findRequiredViewAsType(source, IdRes.group_invitate_ico, "field 'mGroupInvitateIco'", RoundImageView.class);
    target.mGroupInvitateName = Utils.findRequiredViewAsType(source, IdRes.group_invitate_name, "field 'mGroupInvitateName'", TextView.class);
    target.mGroupInvitateContent = Utils.findRequiredViewAsType(source, IdRes.group_invitate_content, "field 'mGroupInvitateContent'", TextView.class);
    target.mGroupInvitateGv = Utils.findRequiredViewAsType(source, IdRes.group_invitate_gv, "field 'mGroupInvitateGv'", NoScrollGridView.class);
    target.mGroupInvitateConfirm = Utils.findRequiredViewAsType(source, IdRes.group_invitate_confirm, "field 'mGroupInvitateConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    GroupInviteFragment target = this.target;
    // A second unbind is an error, not a no-op, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree.
    target.mGroupInvitateTitle = null;
    target.mGroupInvitateIco = null;
    target.mGroupInvitateName = null;
    target.mGroupInvitateContent = null;
    target.mGroupInvitateGv = null;
    target.mGroupInvitateConfirm = null;
  }
}
