/*
 * Declares the requests of the group member screen: load every member, or search members by name.
 */
package app.im.group.member;

import app.core2.mvp.base.BasePresenter;

public interface GroupMemberPresenter extends BasePresenter {


    void loadGroupMembers(String groupId);

    void searchGroupMembers(String groupId, String name);
}
