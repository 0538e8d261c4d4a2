package app.contact.fans;

import app.core2.mvp.base.BaseView;

/**
 * Extends BaseView<FansListPresenter>. refreshList is called after the shared fans list is refilled.
 */
public interface FansListView extends BaseView<FansListPresenter>{
    void refreshList();

}
