package app.collect.mvp;

import core.lib.mvp.base.BasePresenter;

/**
 * Presenter contract for collect, typed to CollectView through BasePresenter.
 */
public interface CollectPresenter extends BasePresenter<CollectView> {


}
