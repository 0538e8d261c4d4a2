package app.blacklist;

import app.core2.mvp.base.BaseView;

/**
 * Actions the black list screen calls; BlackListPresenterImpl implements this.
 */
public interface BlackListPresenter extends BaseView {
    void search(String filter);
}
