/*
 * Lets the presenter tell the contacts screen to redraw after it has refilled the shared contact
 * list.
 */
package app.contact.local.presenter;

import app.core2.mvp.base.BaseView;

public interface LocalContactView extends BaseView<LocalContactPresenter> {

    void updateContactList();
}
