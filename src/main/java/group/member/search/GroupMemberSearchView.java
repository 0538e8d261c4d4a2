package group.member.search;

import app.core2.mvp.base.BaseView;

/**
 * Requests for loading, searching and changing roles of a group's members.
 */
public interface GroupMemberSearchView extends BaseView {
    void loadMembers(String groupId);

    void setMemberRole(String gid, String account, String role);

    void searchFriends(String gid, String keyWord);
}
