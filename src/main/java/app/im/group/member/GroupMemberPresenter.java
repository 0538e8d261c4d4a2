package app.im.group.member;

import app.core2.mvp.base.BaseView;

/**
 * Requests the group member screen makes; results come back through GroupMemberView.refresh.
 */
public interface GroupMemberPresenter extends BaseView {


    void loadGroupMembers(String groupId);

    void searchGroupMembers(String groupId, String name);
}
