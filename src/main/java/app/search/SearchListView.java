/*
 * View contract whose one hook, refresh, SearchPresenter calls after it refills its shared message
 * list.
 */
package app.search;

import app.core2.mvp.base.BaseView;

public interface SearchListView extends BaseView<SearchListPresenter> {
    void refresh();

}
