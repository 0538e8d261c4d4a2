/*
 * Screen callbacks that show fetched invitation details and react after a successful audit.
 */
package app.im.group.invite;

import app.core2.mvp.base.BaseView;

import messager.app.im.pojo.GroupInvitateInfo;

public interface GroupInviteView extends BaseView<GroupInvitePresenter> {
    void showInvitateInfo(GroupInvitateInfo entity);

    void onAuditSuccess();
}
