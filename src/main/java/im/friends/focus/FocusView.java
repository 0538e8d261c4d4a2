package im.friends.focus;

import app.core2.mvp.base.BaseView;

/**
 * View contract for the focus list; adds nothing to BaseView.
 */
public interface FocusView extends BaseView {

    void loadFriends();
}
