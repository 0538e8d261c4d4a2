/*
 * Connects the five view fields of InvitateConfirmFragment to its layout. The constructor finds
 * each view by id, checks its type and stores it on the target. unbind drops the target and nulls
 * each field, so the fragment keeps no views from a torn-down layout.
 */
package messager.app.im.ui.fragment.detial.group.invitate_confirm;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.RoundImageView;
import common.app.base.view.TopBackBar;

import im.app.IdRes;

public class InvitateConfirmFragment_ViewBinding implements Unbinder {
  public InvitateConfirmFragment target;

  public InvitateConfirmFragment_ViewBinding(InvitateConfirmFragment target, View source) {
    // Keeps the fragment so unbind can clear its fields later.
    this.target = target;

    // TopBackBar and RoundImageView are looked up like the platform widgets; a missing or mistyped
    // view throws with the quoted field name.
    target.mGroupInvitateConfirmTopbar = Utils.findRequiredViewAsType(source, IdRes.group_invitate_confirm_topbar, "field 'mGroupInvitateConfirmTopbar'", TopBackBar.class);
    target.mGroupInvitateConfirmIco = Utils.findRequiredViewAsType(source, IdRes.group_invitate_confirm_ico, "field 'mGroupInvitateConfirmIco'", RoundImageView.class);
    target.mGroupInvitateConfirmName = Utils.findRequiredViewAsType(source, IdRes.group_invitate_confirm_name, "field 'mGroupInvitateConfirmName'", TextView.class);
    target.mGroupInvitateConfirmMemberCount = Utils.findRequiredViewAsType(source, IdRes.group_invitate_confirm_member_count, "field 'mGroupInvitateConfirmMemberCount'", TextView.class);
    target.mGroupInvitateConfirmJoin = Utils.findRequiredViewAsType(source, IdRes.group_invitate_confirm_join, "field 'mGroupInvitateConfirmJoin'", Button.class);
  }

  @Override
  public void unbind() {
    InvitateConfirmFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupInvitateConfirmTopbar = null;
    target.mGroupInvitateConfirmIco = null;
    target.mGroupInvitateConfirmName = null;
    target.mGroupInvitateConfirmMemberCount = null;
    target.mGroupInvitateConfirmJoin = null;
  }
}
