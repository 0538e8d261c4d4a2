package app.chat.presenter;

import app.core2.mvp.base.BasePresenter;

import messager.app.im.pojo.UnNumBean;

public interface ChatListView extends BasePresenter<ChatListPresenter> {
  void onConversationsChanged();

  void onFriendsChanged();

  /**
   * Gets an empty UnNumBean when the count request fails.
   */
  void showUnNum(UnNumBean unNum);
}
