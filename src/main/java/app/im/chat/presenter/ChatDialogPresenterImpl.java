package app.im.chat.presenter;

import android.content.Context;
import android.net.Uri;

import org.tigase.messenger.chat.XsyImConversation;
import org.tigase.messenger.chat.XsyMessage;

import im.client.core.AppInstance;

/**
 * 在 IM 会话上标记已读/未读或删除会话，然后通知会话列表刷新。
 */
public class ChatDialogPresenterImpl implements ChatDialogPresenter {

    public static final Uri CONVERSION_URI = Uri.parse("content://com.youlaishop.app.notify.provider/conversion");

    public ChatDialogView view;

    public ChatDialogPresenterImpl(ChatDialogView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void markChatRead(String chatId) {
        markMessageRead(chatId, false);
    }

    @Override
    public void markGroupRead(String chatId) {
        markMessageRead(chatId, true);
    }

    @Override
    public void markMessageRead(String chatId, boolean isGroup) {
        XsyImConversation conversation = AppInstance.getInstance().getChatManager().getConversation(chatId);
        if (conversation == null) {
            return;
        }
        conversation.markAllMessagesAsRead();
        notifyChanged(chatId);
    }

    @Override
    public void markMessageUnread(String chatId, boolean isGroup) {
        XsyImConversation conversation = AppInstance.getInstance().getChatManager().getConversation(chatId);
        if (conversation == null || conversation.getLastMessage() == null) {
            return;
        }
        XsyMessage last = conversation.getLastMessage();
        last.setUnread(true);
        AppInstance.getInstance().getChatManager().updateMessage(last);
        notifyChanged(chatId);
    }

    @Override
    public void deleteChat(String chatId) {
        AppInstance.getInstance().getChatManager().setDeleted(chatId, true);
        notifyChanged(chatId);
    }

    public final void notifyChanged(String chatId) {
        Context context = view == null ? null : view.getContext();
        if (context != null) {
            context.getContentResolver().notifyChange(Uri.withAppendedPath(CONVERSION_URI, chatId), null);
        }
    }

    @Override
    public void destroy() {
        view = null;
    }
}
