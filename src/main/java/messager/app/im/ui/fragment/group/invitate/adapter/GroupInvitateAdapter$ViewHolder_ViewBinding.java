/*
 * Binds the three fields of a GroupInvitateAdapter row holder to views in an inflated row, and
 * releases them on unbind, which is allowed only once.
 */
package messager.app.im.ui.fragment.group.invitate.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.RoundImageView;

import im.app.IdRes;

public class GroupInvitateAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GroupInvitateAdapter.ViewHolder target;

  public GroupInvitateAdapter$ViewHolder_ViewBinding(GroupInvitateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a view of a different type there.
    target.mListGroupMemberIv = Utils.findRequiredViewAsType(source, IdRes.list_group_member_iv, "field 'mListGroupMemberIv'", RoundImageView.class);
    target.mListGroupMemberTv = Utils.findRequiredViewAsType(source, IdRes.list_group_member_tv, "field 'mListGroupMemberTv'", TextView.class);
    target.mCommonTypeItemContent = Utils.findRequiredViewAsType(source, IdRes.common_type_item_content, "field 'mCommonTypeItemContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupInvitateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.mListGroupMemberIv = null;
    target.mListGroupMemberTv = null;
    target.mCommonTypeItemContent = null;
  }
}
