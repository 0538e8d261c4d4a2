package im.friends.request;

import app.core2.mvp.base.BasePresenter;

public interface NewFriendsPresenter extends BasePresenter<NewFriendsView> {

    /**
     * Called after either the friends list or the request list is refilled.
     */
    void onDataChanged();
}
