package messager.app.im.ui.fragment.chat.adapter.view;

import androidx.fragment.app.Fragment;

import app.chat.adapter.ConversationAdapter;

import chat.app.IdRes;
import chat.app.LayoutIds;

import common.app.im.ui.view.RoundNumber;

import messager.app.im.ui.fragment.chat.pojo.ConversionEntity;

/**
 * 群聊会话行：和单聊行一样显示未读条数，名称和头像取自群信息。
 */
public class GroupChatRow extends BaseChatRow {

    public RoundNumber unreadView;

    public GroupChatRow(Fragment fragment, ConversionEntity entry, int position, ConversationAdapter adapter) {
        super(fragment, entry, position, adapter);
    }

    @Override
    public void bindViews() {
        inflater.inflate(LayoutIds.row_chat_list, this);
        unreadView = (RoundNumber) findViewById(IdRes.chat_list_item_unread);
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void bindExtras() {
        SingleChatRow.showUnread(unreadView, entry);
    }
}
