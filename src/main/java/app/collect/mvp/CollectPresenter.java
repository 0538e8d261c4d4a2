package app.collect.mvp;

import app.core2.mvp.base.BaseView;

/**
 * Presenter contract for collect (presenter side, BaseView); the screen is a CollectView.
 */
public interface CollectPresenter extends BaseView {

    void loadData();
}
