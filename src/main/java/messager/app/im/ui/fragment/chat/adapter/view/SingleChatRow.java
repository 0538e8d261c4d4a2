/*
 * Adds an unread badge to the base conversation row. bindViews inflates the layout into the row
 * and finds the badge, and bindExtras then fills the badge from the entry's conversation.
 */
package messager.app.im.ui.fragment.chat.adapter.view;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.chat.adapter.ConversationAdapter;

import chat.app.IdRes;
import chat.app.LayoutIds;

import common.app.im.ui.view.RoundNumber;

import messager.app.im.ui.fragment.chat.pojo.ConversionEntity;

/**
 * 单聊会话行：在公共的头像、名称、摘要、时间之外显示未读条数。
 */
public class SingleChatRow extends BaseChatRow {

    public RoundNumber unreadView;

    public SingleChatRow(Fragment fragment, ConversionEntity entry, int position, ConversationAdapter adapter) {
        super(fragment, entry, position, adapter);
    }

    @Override
    public void bindViews() {
        // Inflates into this row as parent. bindExtras depends on the unreadView that is found
        // here.
        inflater.inflate(LayoutIds.row_chat_list, this);
        unreadView = (RoundNumber) findViewById(IdRes.chat_list_item_unread);
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void bindExtras() {
        showUnread(unreadView, entry);
    }

    /**
     * 未读数大于 0 时显示角标（超过 99 显示 99+），否则隐藏
     */
    public static void showUnread(RoundNumber view, ConversionEntity entry) {
        // The count comes from scanning the conversation's messages for unread ones, on every
        // bind.
        int unread = entry.mConversation.getUnreadCount();
        if (unread > 0) {
            // For example, 5 shows "5", 99 shows "99" and 100 shows "99+"; a count of zero hides
            // the badge.
            view.setMessage(unread > 99 ? "99+" : String.valueOf(unread));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
