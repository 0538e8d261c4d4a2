/*
 * Operations for loading an invitation by its code and auditing members into a group.
 */
package app.im.group.invite;

import app.core2.mvp.base.BasePresenter;

public interface GroupInvitePresenter extends BasePresenter {
    void loadInvitateInfo(String invitecode);

    void auditAndAddMembers(String groupid, String memberids);
}
