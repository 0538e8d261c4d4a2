/*
 * Binds and releases the four view fields of InvitateInvalidFragment; the fields keep their
 * Confirm names but are looked up under the invalid-screen ids.
 */
package messager.app.im.ui.fragment.detial.group.invitate_invalid;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.RoundImageView;
import common.app.base.view.TopBackBar;

import im.app.IdRes;

public class InvitateInvalidFragment_ViewBinding implements Unbinder {
  public InvitateInvalidFragment target;

  public InvitateInvalidFragment_ViewBinding(InvitateInvalidFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view has a different type.
    target.mGroupInvitateConfirmTopbar = Utils.findRequiredViewAsType(source, IdRes.group_invitate_invalid_topbar, "field 'mGroupInvitateConfirmTopbar'", TopBackBar.class);
    target.mGroupInvitateConfirmIco = Utils.findRequiredViewAsType(source, IdRes.group_invitate_invalid_ico, "field 'mGroupInvitateConfirmIco'", RoundImageView.class);
    target.mGroupInvitateConfirmName = Utils.findRequiredViewAsType(source, IdRes.group_invitate_invalid_name, "field 'mGroupInvitateConfirmName'", TextView.class);
    target.mGroupInvitateInvalidTips = Utils.findRequiredViewAsType(source, IdRes.group_invitate_invalid_tips, "field 'mGroupInvitateInvalidTips'", TextView.class);
  }

  @Override
  public void unbind() {
    InvitateInvalidFragment target = this.target;
    // unbind works once: it clears target first, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old layout.
    target.mGroupInvitateConfirmTopbar = null;
    target.mGroupInvitateConfirmIco = null;
    target.mGroupInvitateConfirmName = null;
    target.mGroupInvitateInvalidTips = null;
  }
}
