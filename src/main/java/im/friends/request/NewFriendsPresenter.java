package im.friends.request;

import app.core2.mvp.base.BasePresenter;

/**
 * Presenter contract for the new-friends list; adds nothing to BasePresenter.
 */
public interface NewFriendsPresenter extends BasePresenter {

    void loadData();
}
