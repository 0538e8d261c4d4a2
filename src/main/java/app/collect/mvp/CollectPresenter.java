package app.collect.mvp;

import app.core2.mvp.base.BasePresenter;

/**
 * Presenter contract for collect (presenter side, BasePresenter); the screen is a CollectView.
 */
public interface CollectPresenter extends BasePresenter {

    void loadData();
}
