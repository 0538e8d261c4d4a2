package app.collect.mvp;

import app.core2.mvp.base.BasePresenter;

/**
 * Presenter contract for collect, typed to CollectView through BasePresenter.
 */
public interface CollectPresenter extends BasePresenter<CollectView> {


}
