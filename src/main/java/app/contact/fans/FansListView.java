package app.contact.fans;

import app.core2.mvp.base.BasePresenter;

/**
 * Extends BasePresenter<FansView>. refreshList is called after the shared fans list is refilled.
 */
public interface FansListView extends BasePresenter<FansView>{
    void refreshList();

}
