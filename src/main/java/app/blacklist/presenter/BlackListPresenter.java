/*
 * Presenter contract whose one added operation loads the blocked-user list.
 */
package app.blacklist.presenter;

import app.core2.mvp.base.BasePresenter;

public interface BlackListPresenter extends BasePresenter {

    void loadBlackUsers();
}
