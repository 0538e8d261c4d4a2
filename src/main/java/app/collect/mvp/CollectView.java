package app.collect.mvp;

import app.core2.mvp.base.BaseView;

/**
 * View contract for the collect screen; it adds nothing beyond BaseView.
 */
public interface CollectView  extends BaseView {

}
