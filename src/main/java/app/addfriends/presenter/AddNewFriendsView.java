/*
 * View for the new-friend screen; the presenter pushes each loaded request list here.
 */
package app.addfriends.presenter;

import common.app.im.model.entity.AddNewFriends;

import app.core2.mvp.base.BaseView;

import java.util.List;

public interface AddNewFriendsView extends BaseView<AddNewFriendsPresenter> {
  void showFriendList(List<AddNewFriends> friends);
}
