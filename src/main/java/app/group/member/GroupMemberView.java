/*
 * View contract: refreshMembers is called after the shared member list has been refilled.
 */
package app.group.member;

import app.core2.mvp.base.BaseView;

public interface GroupMemberView extends BaseView<GroupMemberPresenter> {

    void refreshMembers();

}
