package im.friends.focus;

import app.core2.mvp.base.BasePresenter;

/**
 * View contract for the focus list; adds nothing to BasePresenter.
 */
public interface FocusView extends BasePresenter {

    void loadFriends();
}
