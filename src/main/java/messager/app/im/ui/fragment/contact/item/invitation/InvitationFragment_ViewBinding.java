/*
 * Sets each view field of InvitationFragment by looking up its view id under the given root view
 * and checking it against the field's type; unbind later sets those fields back to null. The
 * constructor must run before the fragment touches its views, and unbind may run only once per
 * binding.
 */
package messager.app.im.ui.fragment.contact.item.invitation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import chat.app.IdRes;

import messager.app.im.ui.view.CenterTipView;
import messager.app.im.ui.view.RightIndexView;

public class InvitationFragment_ViewBinding implements Unbinder {
  public InvitationFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or its view is of another type,
   * so the layout must contain all nine views.
   */
  public InvitationFragment_ViewBinding(InvitationFragment target, View source) {
    this.target = target;

    target.mContactInvitationTopbar = Utils.findRequiredViewAsType(source, IdRes.contact_invitation_topbar, "field 'mContactInvitationTopbar'", TopBackBar.class);
    target.mContactInvitationRv = Utils.findRequiredViewAsType(source, IdRes.contact_invitation_rv, "field 'mContactInvitationRv'", RecyclerView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, IdRes.search, "field 'mTvSearch'", TextView.class);
    target.mInvitationParent = Utils.findRequiredViewAsType(source, IdRes.invitation_parent, "field 'mInvitationParent'", LinearLayout.class);
    target.mInvitationContactRecyclerView = Utils.findRequiredViewAsType(source, IdRes.invitation_contact_recyclerView, "field 'mInvitationContactRecyclerView'", RecyclerView.class);
    target.mTvFriendsHeader = Utils.findRequiredViewAsType(source, IdRes.tv_friends_header, "field 'mTvFriendsHeader'", TextView.class);
    target.mLcoalContactTvCenterTip = Utils.findRequiredViewAsType(source, IdRes.invitation_default_tab_text_color_center_tip, "field 'mLcoalContactTvCenterTip'", CenterTipView.class);
    target.mLcoalContactVgRightContainer = Utils.findRequiredViewAsType(source, IdRes.invitation_contact_vg_right_container, "field 'mLcoalContactVgRightContainer'", RightIndexView.class);
    target.mInvitationRecy = Utils.findRequiredViewAsType(source, IdRes.invitation_recy, "field 'mInvitationRecy'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InvitationFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding no longer refers to the fragment.
    this.target = null;

    // Nulling each view means the fragment keeps no references to a destroyed view tree.
    target.mContactInvitationTopbar = null;
    target.mContactInvitationRv = null;
    target.mTvSearch = null;
    target.mInvitationParent = null;
    target.mInvitationContactRecyclerView = null;
    target.mTvFriendsHeader = null;
    target.mLcoalContactTvCenterTip = null;
    target.mLcoalContactVgRightContainer = null;
    target.mInvitationRecy = null;
  }
}
