/*
 * Looks up the fragment's top bar, list, parent container and error text in the inflated view and
 * assigns them to its fields; each required lookup throws if the view is missing or has the wrong
 * type. unbind nulls those fields and may be called only once.
 */
package messager.app.im.ui.fragment.chat;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import chat.app.IdRes;

public class GroupChatFragment_ViewBinding implements Unbinder {
  public GroupChatFragment target;

  public GroupChatFragment_ViewBinding(GroupChatFragment target, View source) {
    this.target = target;

    target.mChatTopBar = Utils.findRequiredViewAsType(source, IdRes.chat_top_bar, "field 'mChatTopBar'", TopBackBar.class);
    target.mChatRcv = Utils.findRequiredViewAsType(source, IdRes.chat_list, "field 'mChatRcv'", ListView.class);
    target.mChatParent = Utils.findRequiredView(source, IdRes.chat_parent, "field 'mChatParent'");
    target.mNetErr = Utils.findRequiredViewAsType(source, IdRes.net_error, "field 'mNetErr'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupChatFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatTopBar = null;
    target.mChatRcv = null;
    target.mChatParent = null;
    target.mNetErr = null;
  }
}
