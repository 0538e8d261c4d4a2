package app.blacklist;

import lib.app.mvp.base.BaseView;

/**
 * Actions the black list screen calls; BlackListPresenterImpl implements this.
 */
public interface BlackListPresenter extends BaseView {
    void search(String filter);
}
