package app.contact.local.presenter;

import app.core2.mvp.base.BasePresenter;

public interface LocalContactView extends BasePresenter<LocalContactPresenter> {

    /**
     * Called after the presenter has refilled the shared contact list, so the view can redraw from
     * it.
     */
    void updateContactList();
}
