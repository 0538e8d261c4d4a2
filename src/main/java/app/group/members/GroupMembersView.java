/*
 * Screen callbacks for the member picker: shown accounts, load and search completion, group ids,
 * and the result or failure of adding members.
 */
package app.group.members;

import common.app.im.model.entity.ImGroup;

import app.core2.mvp.base.BaseView;

import java.util.List;

public interface GroupMembersView extends BaseView<GroupMembersPresenter> {

    void showFriendAccounts(String member);

    void onAddMembersFailed();

    void onChatFriendsLoaded();

    void onSearchFriendsLoaded();

    void showGroupIds(List<String> ids);

    void onGroupMembersAdded(ImGroup group);

}
