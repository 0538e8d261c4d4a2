/*
 * Presenter contract for the new-friend request screen: marking requests read, and accepting or
 * rejecting one request at a time.
 */
package app.addfriends.presenter;

import common.app.im.model.entity.AddNewFriends;

import app.core2.mvp.base.BasePresenter;

import java.util.List;

public interface AddNewFriendsPresenter extends BasePresenter {
  // 标记新朋友为已读
  void markFriendsRead(List<AddNewFriends> friends);

  // 同意好友请求
  void agreeFriend(AddNewFriends friend);

  // 拒绝好友请求
  void rejectFriend(AddNewFriends friend);
}
