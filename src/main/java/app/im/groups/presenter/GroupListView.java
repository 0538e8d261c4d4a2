package app.im.groups.presenter;

import app.core2.mvp.BasePresenter;

public interface GroupListView extends BasePresenter<GroupListPresenter> {
    /**
     * The presenters call this after every load, on success and on error.
     */
    void onDataChanged();
}
