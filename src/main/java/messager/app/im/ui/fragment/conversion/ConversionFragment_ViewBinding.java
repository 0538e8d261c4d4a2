/*
 * Binds nine views of a conversation fragment's layout into that fragment's fields, and later
 * releases them. The constructor looks up each view by id under the given root and stores it on
 * the target. unbind sets the same fields to null and drops the target. So it must come after
 * construction and may run only once.
 */
package messager.app.im.ui.fragment.conversion;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import im.app.IdRes;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ConversionFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here means the bindings have
   * already been released.
   */
  public ConversionFragment target;

  public ConversionFragment_ViewBinding(ConversionFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout must contain all nine ids with matching view types.
    target.mLvConList = Utils.findRequiredViewAsType(source, IdRes.lv_con_list, "field 'mLvConList'", ListView.class);
    target.mFrameEmojiContainer = Utils.findRequiredViewAsType(source, IdRes.frame_emoji_container, "field 'mFrameEmojiContainer'", FrameLayout.class);
    target.mConversionTopbar = Utils.findRequiredViewAsType(source, IdRes.conversion_topbar, "field 'mConversionTopbar'", TopBackBar.class);
    target.mConPtrRefersh = Utils.findRequiredViewAsType(source, IdRes.con_ptr_refersh, "field 'mConPtrRefersh'", PtrClassicFrameLayout.class);
    target.mConListParent = Utils.findRequiredViewAsType(source, IdRes.con_list_parent, "field 'mConListParent'", LinearLayout.class);
    target.mChatBlockParent = Utils.findRequiredViewAsType(source, IdRes.chat_block_parent, "field 'mChatBlockParent'", LinearLayout.class);
    target.xiaoxi = Utils.findRequiredViewAsType(source, IdRes.xiaoxi, "field 'xiaoxi'", LinearLayout.class);
    target.pengyouquan = Utils.findRequiredViewAsType(source, IdRes.pengyouquan, "field 'pengyouquan'", LinearLayout.class);
    target.groupMenuLin = Utils.findRequiredViewAsType(source, IdRes.group_menu_lin, "field 'groupMenuLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConversionFragment target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvConList = null;
    target.mFrameEmojiContainer = null;
    target.mConversionTopbar = null;
    target.mConPtrRefersh = null;
    target.mConListParent = null;
    target.mChatBlockParent = null;
    target.xiaoxi = null;
    target.pengyouquan = null;
    target.groupMenuLin = null;
  }
}
