/*
 * Binds the fragment's view fields from the inflated layout using ButterKnife's
 * Utils.findRequiredViewAsType, which throws when an id is missing or its view has another type.
 * The constructor fills the eleven fields in one pass, and unbind clears them and this binding's
 * link to the fragment, so a second unbind throws.
 */
package messager.app.im.ui.fragment.group.circle.browse;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;
import common.app.ui.view.NoScrollListView;

import client.app.IdRes;

public class GroupBrowserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind uses null to mark the bindings as cleared.
   */
  public GroupBrowserFragment fragment;

  public GroupBrowserFragment_ViewBinding(GroupBrowserFragment fragment, View source) {
    this.fragment = fragment;

    // The quoted string names the field in the error raised when the view is absent.
    fragment.mTitleBar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'mTitleBar'", TopBackBar.class);
    fragment.mTopBgView = Utils.findRequiredViewAsType(source, IdRes.topbg, "field 'mTopBgView'", ImageView.class);
    fragment.mGroupImg = Utils.findRequiredViewAsType(source, IdRes.group_img, "field 'mGroupImg'", ImageView.class);
    fragment.mAuthState = Utils.findRequiredViewAsType(source, IdRes.auth_state, "field 'mAuthState'", TextView.class);
    fragment.mQrLayout = Utils.findRequiredViewAsType(source, IdRes.qr_layout, "field 'mQrLayout'", RelativeLayout.class);
    fragment.mGroupInfoTitle = Utils.findRequiredViewAsType(source, IdRes.group_info_title, "field 'mGroupInfoTitle'", LinearLayout.class);
    fragment.mListView = Utils.findRequiredViewAsType(source, IdRes.list_view, "field 'mListView'", NoScrollListView.class);
    fragment.mJoinBtn = Utils.findRequiredViewAsType(source, IdRes.join_btn, "field 'mJoinBtn'", Button.class);
    fragment.mOwnerAvater = Utils.findRequiredViewAsType(source, IdRes.owner_avater, "field 'mOwnerAvater'", ImageView.class);
    fragment.mGroupNameTv = Utils.findRequiredViewAsType(source, IdRes.group_name_tv, "field 'mGroupNameTv'", TextView.class);
    fragment.mGroupNumTv = Utils.findRequiredViewAsType(source, IdRes.group_num_tv, "field 'mGroupNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupBrowserFragment fragment = this.fragment;
    // A second call fails here instead of silently doing nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

    // The link is cleared before the fields so the binding cannot be reused.
    this.fragment = null;

    // Nulling the fields drops the fragment's references to views from the destroyed layout.
    fragment.mTitleBar = null;
    fragment.mTopBgView = null;
    fragment.mGroupImg = null;
    fragment.mAuthState = null;
    fragment.mQrLayout = null;
    fragment.mGroupInfoTitle = null;
    fragment.mListView = null;
    fragment.mJoinBtn = null;
    fragment.mOwnerAvater = null;
    fragment.mGroupNameTv = null;
    fragment.mGroupNumTv = null;
  }
}
