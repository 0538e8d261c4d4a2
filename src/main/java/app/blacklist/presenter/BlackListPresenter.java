package app.blacklist.presenter;

import app.core2.mvp.base.BaseView;

/**
 * Adds nothing to BaseView; only the type identifies black-list presenters.
 */
public interface BlackListPresenter extends BaseView {

    void loadBlackUsers();
}
