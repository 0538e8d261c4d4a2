/*
 * Presenter contract for the conversation list: unread counts, naming the sender of a revoked
 * message, and delayed list refreshes.
 */
package app.chat.presenter;

import app.core2.mvp.base.BasePresenter;

import android.widget.TextView;

import androidx.collection.ArrayMap;

import messager.app.im.pojo.NameIco;

public interface ChatListPresenter extends BasePresenter {
  void getUnNum();

  void showRevokeName(String userId, TextView content, ArrayMap<String, NameIco> nameCache);

  void scheduleRefresh();
}
