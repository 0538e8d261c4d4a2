package app.group.member;

import app.core2.base.mvp.BaseView;

public interface GroupMemberView extends BaseView<GroupMemberPresenter> {

    /**
     * Called after the shared member list has been refilled in place.
     */
    void refreshMembers();

}
