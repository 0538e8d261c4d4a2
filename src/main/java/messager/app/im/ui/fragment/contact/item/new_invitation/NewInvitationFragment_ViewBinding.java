/*
 * Binds the twelve views that NewInvitationFragment marks with @BindView; ButterKnife finds this
 * class through its name when the fragment calls ButterKnife.bind. The constructor assigns every
 * field from the inflated layout and unbind sets each back to null. Both must list the same fields
 * so that none is left referencing a destroyed view.
 */
package messager.app.im.ui.fragment.contact.item.new_invitation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import chat.module.IdRes;

import messager.app.im.ui.view.DrawableCenterTextView;

public class NewInvitationFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so a null here means the bindings were already released.
   */
  public NewInvitationFragment target;

  public NewInvitationFragment_ViewBinding(NewInvitationFragment target, View source) {
    this.target = target;

    target.mContactInvitationTopbar = Utils.findRequiredViewAsType(source, IdRes.contact_invitation_topbar, "field 'mContactInvitationTopbar'", TopBackBar.class);
    // These five fields are plain View, so they use the untyped lookup, which still throws if the
    // id is absent from source.
    target.mNewInvitationQr = Utils.findRequiredView(source, IdRes.new_invitation_qr, "field 'mNewInvitationQr'");
    target.mNewInvitationScan = Utils.findRequiredView(source, IdRes.new_invitation_scan, "field 'mNewInvitationScan'");
    target.mNewInvitationContatc = Utils.findRequiredView(source, IdRes.new_invitation_contatc, "field 'mNewInvitationContatc'");
    target.mNewInvitationQq = Utils.findRequiredView(source, IdRes.new_invitation_qq, "field 'mNewInvitationQq'");
    target.mNewInvitationWechat = Utils.findRequiredView(source, IdRes.new_invitation_wechat, "field 'mNewInvitationWechat'");
    // Typed lookups also fail when the found view is not of the named class, and the quoted text
    // names the field in that error.
    target.mContactInvitationParent = Utils.findRequiredViewAsType(source, IdRes.contact_invitation_parent, "field 'mContactInvitationParent'", LinearLayout.class);
    target.mSearch = Utils.findRequiredViewAsType(source, IdRes.search, "field 'mSearch'", DrawableCenterTextView.class);
    target.mIcQq = Utils.findRequiredViewAsType(source, IdRes.ic_qq, "field 'mIcQq'", ImageView.class);
    target.mIcQqTv = Utils.findRequiredViewAsType(source, IdRes.ic_qq_tv, "field 'mIcQqTv'", TextView.class);
    target.mIcWechat = Utils.findRequiredViewAsType(source, IdRes.ic_wechat, "field 'mIcWechat'", ImageView.class);
    target.mIcWechatTv = Utils.findRequiredViewAsType(source, IdRes.ic_wechat_tv, "field 'mIcWechatTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NewInvitationFragment target = this.target;
    // Fails fast on a second call rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactInvitationTopbar = null;
    target.mNewInvitationQr = null;
    target.mNewInvitationScan = null;
    target.mNewInvitationContatc = null;
    target.mNewInvitationQq = null;
    target.mNewInvitationWechat = null;
    target.mContactInvitationParent = null;
    target.mSearch = null;
    target.mIcQq = null;
    target.mIcQqTv = null;
    target.mIcWechat = null;
    target.mIcWechatTv = null;
  }
}
