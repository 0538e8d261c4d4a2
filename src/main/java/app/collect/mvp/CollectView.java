package app.collect.mvp;

import app.core2.mvp.base.BasePresenter;

/**
 * View contract for the collect screen (screen side, BasePresenter); its presenter is a CollectPresenter.
 */
public interface CollectView  extends BasePresenter<CollectPresenter> {

}
