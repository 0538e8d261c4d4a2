/*
 * Binds the blacklist fragment's five views from its inflated layout and clears them on unbind.
 * Each lookup in the constructor requires the id to be present with the stated type, and unbind
 * drops the fragment reference before nulling every bound field.
 */
package messager.app.im.ui.fragment.setting.item.blacklist;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import messager.core.R;

import messager.app.im.ui.view.CenterTipView;
import messager.app.im.ui.view.RightIndexView;

public class BlackListFragment_ViewBinding implements Unbinder {
  public BlackListFragment target;

  public BlackListFragment_ViewBinding(BlackListFragment target, View source) {
    this.target = target;

    // A missing id or a view of a different class throws here, with the quoted field name in the
    // message, so the layout must keep all five ids.
    target.mImBlackListTopbar = Utils.findRequiredViewAsType(source, R.id.im_black_list_topbar, "field 'mImBlackListTopbar'", TopBackBar.class);
    target.mImBlackListList = Utils.findRequiredViewAsType(source, R.id.im_black_list_list, "field 'mImBlackListList'", RecyclerView.class);
    target.mImBlackListCenterTip = Utils.findRequiredViewAsType(source, R.id.im_black_list_center_tip, "field 'mImBlackListCenterTip'", CenterTipView.class);
    target.mImBlackListContainer = Utils.findRequiredViewAsType(source, R.id.im_black_list_container, "field 'mImBlackListContainer'", RightIndexView.class);
    target.mImBlackListEmpty = Utils.findRequiredViewAsType(source, R.id.im_black_list_empty, "field 'mImBlackListEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BlackListFragment target = this.target;
    // Calling unbind twice throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImBlackListTopbar = null;
    target.mImBlackListList = null;
    target.mImBlackListCenterTip = null;
    target.mImBlackListContainer = null;
    target.mImBlackListEmpty = null;
  }
}
