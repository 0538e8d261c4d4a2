package app.collect.mvp;

import app.core2.mvp.base.BaseView;

/**
 * View contract for the collect screen (screen side, BaseView); its presenter is a CollectPresenter.
 */
public interface CollectView  extends BaseView<CollectPresenter> {

}
