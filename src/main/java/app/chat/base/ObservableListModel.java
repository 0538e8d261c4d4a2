package app.chat.base;

import app.core2.ui.base.BaseFragment;
import app.core2.ui.base.BaseView;

/**
 * Fragment base bound to view type T; it adds nothing to BaseFragment.
 */
public class ObservableListModel<T extends BaseView> extends BaseFragment<T> {


}
