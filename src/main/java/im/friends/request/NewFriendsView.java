package im.friends.request;

import app.core2.mvp.base.BaseView;

/**
 * View contract for the new-friends list; adds nothing to BaseView.
 */
public interface NewFriendsView extends BaseView {

    void loadData();
}
