/*
 * View contract refreshed after either list the presenter loads changes.
 */
package im.friends.request;

import app.core2.mvp.base.BaseView;

public interface NewFriendsView extends BaseView<NewFriendsPresenter> {

    void onDataChanged();
}
