/*
 * Wires nine views of the chat screen into ChatFragment's fields: the top bar, the message list,
 * the parent container, the empty-state image, message and layout, the lianxiren and addLianxiren
 * layouts, and a network-error text. Every lookup happens in the constructor, and unbind clears
 * all nine fields once, throwing if it is called again.
 */
package messager.app.im.ui.fragment.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import im.app.IdRes;

public class ChatFragment_ViewBinding implements Unbinder {
    public ChatFragment target;

    public ChatFragment_ViewBinding(ChatFragment target, View source) {
        this.target = target;

        target.mChatTopBar = Utils.findRequiredViewAsType(source, IdRes.chat_top_bar, "field 'mChatTopBar'", TopBackBar.class);
        target.mChatRcv = Utils.findRequiredViewAsType(source, IdRes.chat_list, "field 'mChatRcv'", ListView.class);
        // mChatParent is looked up without a class check, so any view type with this id is
        // accepted.
        target.mChatParent = Utils.findRequiredView(source, IdRes.chat_parent, "field 'mChatParent'");
        target.mChatEmptyImg = Utils.findRequiredViewAsType(source, IdRes.chat_empty_img, "field 'mChatEmptyImg'", ImageView.class);
        target.mChatEmptyMessage = Utils.findRequiredViewAsType(source, IdRes.chat_empty_message, "field 'mChatEmptyMessage'", TextView.class);
        target.mChatEmpty = Utils.findRequiredViewAsType(source, IdRes.chat_empty, "field 'mChatEmpty'", RelativeLayout.class);
        target.lianxiren = Utils.findRequiredViewAsType(source, IdRes.lianxiren, "field 'lianxiren'", LinearLayout.class);
        target.addLianxiren = Utils.findRequiredViewAsType(source, IdRes.add_lianxiren, "field 'addLianxiren'", LinearLayout.class);
        target.mNetErr = Utils.findRequiredViewAsType(source, IdRes.net_error, "field 'mNetErr'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatFragment target = this.target;
        // target becomes null on the next line, so this check makes a repeated unbind fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the layout's views, so after
        // unbind those fields cannot reach the old layout.
        target.mChatTopBar = null;
        target.mChatRcv = null;
        target.mChatParent = null;
        target.mChatEmptyImg = null;
        target.mChatEmptyMessage = null;
        target.mChatEmpty = null;
        target.lianxiren = null;
        target.addLianxiren = null;
        target.mNetErr = null;
    }
}
