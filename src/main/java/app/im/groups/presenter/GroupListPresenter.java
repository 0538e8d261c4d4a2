/*
 * Presenter contract for group lists that adds an explicit group reload.
 */
package app.im.groups.presenter;

import app.core2.mvp.base.BasePresenter;

public interface GroupListPresenter extends BasePresenter {
    void loadGroups();
}
