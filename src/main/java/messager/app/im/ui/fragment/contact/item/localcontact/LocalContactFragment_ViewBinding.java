/*
 * Binds the views that LocalContactFragment marks with @BindView. ButterKnife.bind in onCreateView
 * finds this class by the fragment's class name, and the fragment keeps the returned Unbinder in
 * mUnbinder. The constructor fills all nine fields from the inflated layout, and unbind nulls the
 * same nine so the fragment holds no view references afterwards.
 */
package messager.app.im.ui.fragment.contact.item.localcontact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import chat.module.IdRes;

import messager.app.im.ui.view.CenterTipView;
import messager.app.im.ui.view.RightIndexView;

public class LocalContactFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind clears it first, which is how a second unbind is detected.
   */
  public LocalContactFragment target;

  public LocalContactFragment_ViewBinding(LocalContactFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted field text names the field in that error.
    target.mLocalcontatcTopbar = Utils.findRequiredViewAsType(source, IdRes.local_contact_topbar, "field 'mLocalcontatcTopbar'", TopBackBar.class);
    target.mLcoalContactRecyclerView = Utils.findRequiredViewAsType(source, IdRes.lcoal_contact_recyclerView, "field 'mLcoalContactRecyclerView'", RecyclerView.class);
    target.mTvFriendsHeader = Utils.findRequiredViewAsType(source, IdRes.tv_friends_header, "field 'mTvFriendsHeader'", TextView.class);
    target.mLcoalContactTvCenterTip = Utils.findRequiredViewAsType(source, IdRes.lcoal_default_tab_text_color_center_tip, "field 'mLcoalContactTvCenterTip'", CenterTipView.class);
    target.mLcoalContactVgRightContainer = Utils.findRequiredViewAsType(source, IdRes.lcoal_contact_vg_right_container, "field 'mLcoalContactVgRightContainer'", RightIndexView.class);
    target.mLcoalContactCreateGroupEmpty = Utils.findRequiredViewAsType(source, IdRes.lcoal_contact_create_group_empty, "field 'mLcoalContactCreateGroupEmpty'", ImageView.class);
    target.mLcoalContactCreateGroupEmptyMsg = Utils.findRequiredViewAsType(source, IdRes.lcoal_contact_create_group_empty_msg, "field 'mLcoalContactCreateGroupEmptyMsg'", TextView.class);
    target.mContactLoadingAnim = Utils.findRequiredViewAsType(source, IdRes.contact_loading_anim, "field 'mContactLoadingAnim'", ImageView.class);
    target.mContactLoadingMsg = Utils.findRequiredViewAsType(source, IdRes.contact_loading_msg, "field 'mContactLoadingMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalContactFragment target = this.target;
    // A second unbind has nothing left to clear and fails fast instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared on the fragment itself, so any use of them before the next bind sees
    // null.
    target.mLocalcontatcTopbar = null;
    target.mLcoalContactRecyclerView = null;
    target.mTvFriendsHeader = null;
    target.mLcoalContactTvCenterTip = null;
    target.mLcoalContactVgRightContainer = null;
    target.mLcoalContactCreateGroupEmpty = null;
    target.mLcoalContactCreateGroupEmptyMsg = null;
    target.mContactLoadingAnim = null;
    target.mContactLoadingMsg = null;
  }
}
