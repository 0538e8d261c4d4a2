package im.friends.request;

import app.core2.mvp.base.BasePresenter;

/**
 * View contract for the new-friends list; adds nothing to BasePresenter.
 */
public interface NewFriendsView extends BasePresenter {

    void loadData();
}
