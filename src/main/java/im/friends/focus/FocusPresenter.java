package im.friends.focus;

import app.core2.mvp.base.BasePresenter;

/**
 * Presenter contract for the focus list; adds nothing to BasePresenter.
 */
public interface FocusPresenter extends BasePresenter {

    void loadFriends();
}
