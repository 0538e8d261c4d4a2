/*
 * Adds refreshList, which the presenter calls after it changes the contact list.
 */
package app.im.invitation.presenter;

import app.core2.mvp.base.BaseView;

public interface InvitationView extends BaseView<InvitationPresenterContract> {

    void refreshList();
}
