package app.collect.mvp;

import core.lib.mvp.base.BaseView;

/**
 * View contract for the collect screen; it adds nothing beyond BaseView.
 */
public interface CollectView  extends BaseView {

}
