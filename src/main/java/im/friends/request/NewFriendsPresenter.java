package im.friends.request;

import app.core2.mvp.base.BaseView;

public interface NewFriendsPresenter extends BaseView<NewFriendsView> {

    /**
     * Called after either the friends list or the request list is refilled.
     */
    void onDataChanged();
}
