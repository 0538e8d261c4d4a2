/*
 * Callbacks the conversation list presenter uses to push list, friend and unread-count changes.
 */
package app.chat.presenter;

import app.core2.mvp.base.BaseView;

import messager.app.im.pojo.UnNumBean;

public interface ChatListView extends BaseView<ChatListPresenter> {
  void onConversationsChanged();

  void onFriendsChanged();

  void showUnNum(UnNumBean unNum);
}
