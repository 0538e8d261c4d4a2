/*
 * Generic fragment base typed by presenter, adding nothing to BaseFragment.
 */
package app.chat.base;

import app.common.mvp.base.BaseFragment;
import app.core2.mvp.base.BasePresenter;

public class ObservableListModel<T extends BasePresenter> extends BaseFragment<T> {


}
