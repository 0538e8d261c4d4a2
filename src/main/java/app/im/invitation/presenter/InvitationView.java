package app.im.invitation.presenter;

import app.core2.mvp.base.BasePresenter;

public interface InvitationView extends BasePresenter<InvitationPresenterContract> {

    /**
     * Takes no data, so the view must render the same list instance that the presenter changes in
     * place.
     */
    void refreshList();
}
