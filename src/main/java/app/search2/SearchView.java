/*
 * View contract that is told when friend or group search results are ready to show.
 */
package app.search2;

import app.core2.mvp.base.BaseView;

public interface SearchView extends BaseView<SearchPresenter> {
    void showFriends();

    void showGroups();
}
