/*
 * View contract the presenter calls after it refills the blocked-user list.
 */
package app.blacklist.presenter;

import app.core2.mvp.base.BaseView;

public interface BlackListView extends BaseView<BlackListPresenter> {

    /**
     * 更新数据
     */
    void refresh();
}
