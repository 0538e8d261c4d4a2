/*
 * Requests a member screen makes: load all members, search them by keyword, and hand the group
 * master role to another account.
 */
package app.im.group.members;

import app.core2.mvp.base.BasePresenter;

public interface MemberPresenter extends BasePresenter {

    void loadMembers(String gid);

    void searchFriends(String groupId, String keyword);

    void changeMaster(String gid, String accountId, String newMaster);
}
