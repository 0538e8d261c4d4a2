/*
 * Contract for loading a group's full member list or a search-filtered subset.
 */
package app.group.member;

import app.core2.mvp.base.BasePresenter;

public interface GroupMemberPresenter extends BasePresenter {

    void loadGroupMembers(String groupId);

    void searchGroupMembers(String groupId, String searchWord);

}
