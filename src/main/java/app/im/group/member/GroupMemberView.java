/*
 * Member screen, told to redraw once the shared member list changes.
 */
package app.im.group.member;

import app.core2.mvp.base.BaseView;

public interface GroupMemberView extends BaseView<GroupMemberPresenter> {
    void refresh();
}
