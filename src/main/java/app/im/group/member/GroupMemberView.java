package app.im.group.member;

import app.core2.mvp.base.BasePresenter;

public interface GroupMemberView extends BasePresenter<GroupMemberPresenter> {
    /**
     * Called after the shared member list was refilled and should be redrawn.
     */
    void refresh();
}
