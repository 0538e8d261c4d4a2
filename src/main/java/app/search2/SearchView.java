package app.search2;

import app.core2.mvp.base.BasePresenter;

/**
 * Redraws from the friend list or the group list the presenter filled.
 */
public interface SearchView extends BasePresenter<SearchPresenter> {
    void showFriends();

    void showGroups();
}
