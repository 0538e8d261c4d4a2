/*
 * Presenter contract for the member search screen: load a group's members, set a member's role,
 * and search members by keyword.
 */
package group.member.search;

import app.core2.mvp.base.BasePresenter;

public interface GroupMemberSearchPresenter extends BasePresenter {
    void loadMembers(String groupId);

    void setMemberRole(String gid, String account, String role);

    void searchFriends(String gid, String keyWord);
}
