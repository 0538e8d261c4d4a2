/*
 * Presenter contract for picking friends and adding them to a group: loading and searching
 * friends, fetching group ids, and submitting the chosen members.
 */
package app.group.members;

import common.app.im.model.entity.Friends;

import app.core2.mvp.base.BasePresenter;

import java.util.List;

public interface GroupMembersPresenter extends BasePresenter {

    void onFriendsSelected(List<Friends> selected);

    void loadChatFriends();

    void searchFriends(String search);

    void loadGroupIds(String groupId);

    void addGroupMembers3(String groupId, List<Friends> selectedList, int serverStatus);
}
