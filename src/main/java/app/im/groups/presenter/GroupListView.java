package app.im.groups.presenter;

import app.core2.mvp.base.BasePresenter;

public interface GroupListView extends BasePresenter<GroupListPresenter> {
    /**
     * The presenters call this after every load, on success and on error.
     */
    void onDataChanged();
}
