/*
 * Links SetManagerFragment's view fields to the views of an inflated layout and releases them
 * again. ButterKnife.bind, called in the fragment's onCreateView, finds this class by its name and
 * returns it as the Unbinder. The constructor must run before the fragment touches any bound
 * field, and unbind may be called once only.
 */
package messager.app.im.ui.fragment.group.manager.select;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import im.lib.IdRes;

import messager.app.im.ui.view.CenterTipView;
import messager.app.im.ui.view.RightIndexView;

public class SetManagerFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings that have been cleared.
   */
  public SetManagerFragment target;

  /**
   * Looks up each view by id in source and casts it to the field's type; a missing view or wrong
   * type fails with an exception that names the field from the description string.
   */
  public SetManagerFragment_ViewBinding(SetManagerFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, IdRes.recyclerView_a, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvFriendsHeader = Utils.findRequiredViewAsType(source, IdRes.tv_friends_header, "field 'mTvFriendsHeader'", TextView.class);
    target.mTvCenterTip = Utils.findRequiredViewAsType(source, IdRes.tv_center_tip, "field 'mTvCenterTip'", CenterTipView.class);
    target.mVgRightContainer = Utils.findRequiredViewAsType(source, IdRes.vg_right_container, "field 'mVgRightContainer'", RightIndexView.class);
    target.mCreateGroupTopbar = Utils.findRequiredViewAsType(source, IdRes.group_slecttopbar, "field 'mCreateGroupTopbar'", TopBackBar.class);
    target.mCreateGroupNormal = Utils.findRequiredViewAsType(source, IdRes.create_group_normal, "field 'mCreateGroupNormal'", RelativeLayout.class);
    target.mCreateGroupSearchList = Utils.findRequiredViewAsType(source, IdRes.create_group_search_list, "field 'mCreateGroupSearchList'", ListView.class);
    target.mCreateGroupSearch = Utils.findRequiredViewAsType(source, IdRes.create_group_search, "field 'mCreateGroupSearch'", EditText.class);
    target.mCreateGroupEmpty = Utils.findRequiredViewAsType(source, IdRes.create_group_empty, "field 'mCreateGroupEmpty'", ImageView.class);
    target.mCreateGroupEmptyMsg = Utils.findRequiredViewAsType(source, IdRes.create_group_empty_msg, "field 'mCreateGroupEmptyMsg'", TextView.class);
    target.mCreateGroupLoadingAnim = Utils.findRequiredViewAsType(source, IdRes.create_group_loading_anim, "field 'mCreateGroupLoadingAnim'", ImageView.class);
    target.mCreateGroupLoadingMsg = Utils.findRequiredViewAsType(source, IdRes.create_group_loading_msg, "field 'mCreateGroupLoadingMsg'", TextView.class);
    target.mCreateGroupLoading = Utils.findRequiredViewAsType(source, IdRes.create_group_loading, "field 'mCreateGroupLoading'", LinearLayout.class);
    target.mRecyclerViewIcoCount = Utils.findRequiredViewAsType(source, IdRes.recyclerView_ico_count, "field 'mRecyclerViewIcoCount'", TextView.class);
    target.mRecyclerViewIco = Utils.findRequiredViewAsType(source, IdRes.recyclerView_ico, "field 'mRecyclerViewIco'", RecyclerView.class);
    target.mRecyclerViewIcoParent = Utils.findRequiredViewAsType(source, IdRes.recyclerView_ico_parent, "field 'mRecyclerViewIcoParent'", RelativeLayout.class);
    target.mCreateGroupSearchOk = Utils.findRequiredViewAsType(source, IdRes.create_group_search_ok, "field 'mCreateGroupSearchOk'", TextView.class);
    target.mCreateGroupSearchRv = Utils.findRequiredViewAsType(source, IdRes.create_group_search_rv, "field 'mCreateGroupSearchRv'", RecyclerView.class);
    target.mCreateGroupSearchParent = Utils.findRequiredViewAsType(source, IdRes.create_group_search_parent, "field 'mCreateGroupSearchParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SetManagerFragment target = this.target;
    // The second call finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference the constructor set, so the fragment no longer refers to these
    // views.
    target.mRecyclerView = null;
    target.mTvFriendsHeader = null;
    target.mTvCenterTip = null;
    target.mVgRightContainer = null;
    target.mCreateGroupTopbar = null;
    target.mCreateGroupNormal = null;
    target.mCreateGroupSearchList = null;
    target.mCreateGroupSearch = null;
    target.mCreateGroupEmpty = null;
    target.mCreateGroupEmptyMsg = null;
    target.mCreateGroupLoadingAnim = null;
    target.mCreateGroupLoadingMsg = null;
    target.mCreateGroupLoading = null;
    target.mRecyclerViewIcoCount = null;
    target.mRecyclerViewIco = null;
    target.mRecyclerViewIcoParent = null;
    target.mCreateGroupSearchOk = null;
    target.mCreateGroupSearchRv = null;
    target.mCreateGroupSearchParent = null;
  }
}
