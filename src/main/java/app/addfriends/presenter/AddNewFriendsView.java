package app.addfriends.presenter;

import common.app.im.model.entity.AddNewFriends;

import app.core2.mvp.base.BasePresenter;

import java.util.List;

/**
 * Receives the new-friend list loaded for the signed-in account.
 */
public interface AddNewFriendsView extends BasePresenter<AddNewFriendsPresenter> {
  void showFriendList(List<AddNewFriends> friends);
}
