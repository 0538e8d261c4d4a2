/*
 * Reuses SingleChatRow unchanged, so a group row inflates the same layout and shows the unread
 * badge the same way.
 */
package messager.app.im.ui.fragment.chat.adapter.view;

import androidx.fragment.app.Fragment;

import app.chat.adapter.ConversationAdapter;

import messager.app.im.ui.fragment.chat.pojo.ConversionEntity;

/**
 * 群聊会话行：和单聊行一样显示未读条数，名称和头像取自群信息。
 */
public class GroupChatRow extends SingleChatRow {

    public GroupChatRow(Fragment fragment, ConversionEntity entry, int position, ConversationAdapter adapter) {
        super(fragment, entry, position, adapter);
    }
}
