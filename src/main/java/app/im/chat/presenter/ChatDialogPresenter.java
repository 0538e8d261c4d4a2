package app.im.chat.presenter;

import app.core2.mvp.base.BasePresenter;

/**
 * 会话长按菜单的操作：标记已读/未读，删除会话。
 */
public interface ChatDialogPresenter extends BasePresenter {

    /**
     * 单聊会话全部标为已读
     */
    void markChatRead(String chatId);

    /**
     * 群聊会话全部标为已读
     */
    void markGroupRead(String chatId);

    void markMessageRead(String chatId, boolean isGroup);

    void markMessageUnread(String chatId, boolean isGroup);

    /**
     * 会话从列表删除
     */
    void deleteChat(String chatId);
}
