package app.group.member;

import app.core2.mvp.base.BasePresenter;

public interface GroupMemberView extends BasePresenter<GroupMemberPresenter> {

    /**
     * Called after the shared member list has been refilled in place.
     */
    void refreshMembers();

}
