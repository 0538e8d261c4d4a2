package app.blacklist.presenter;

import core.base.ui.common.BaseView;

/**
 * refresh is called after the presenter refills the shared list.
 */
public interface BlackListView extends BaseView<BlackListPresenter> {

    /**
     * 更新数据
     */
    void refresh();
}
