package app.blacklist.presenter;

import core.base.ui.common.BasePresenter;

/**
 * Adds nothing to BasePresenter; only the type identifies black-list presenters.
 */
public interface BlackListPresenter extends BasePresenter {

}
