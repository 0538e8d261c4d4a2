package im.friends.focus;

import core.lib.ui.base.BaseView;

/**
 * View contract for the focus list; adds nothing to BaseView.
 */
public interface FocusView extends BaseView {
}
