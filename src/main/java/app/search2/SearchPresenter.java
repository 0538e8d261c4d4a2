/*
 * Keyword searches a search screen asks of its presenter, one method per scope. Each returns
 * nothing, so any results reach the screen through its view.
 */
package app.search2;

import app.core2.mvp.base.BasePresenter;

public interface SearchPresenter extends BasePresenter {
    void searchOnline(String keyword);

    void searchLocal(String keyword);

    void searchGroups(String keyword);

    void searchFriends(String keyword);

    void searchFans(String keyword);

    void searchFocus(String keyword);

    void searchGroupsOnline(String keyword);
}
