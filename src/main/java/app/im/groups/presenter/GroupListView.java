/*
 * View side of group lists; presenters call onDataChanged after every load.
 */
package app.im.groups.presenter;

import app.core2.mvp.base.BaseView;

public interface GroupListView extends BaseView<GroupListPresenter> {
    void onDataChanged();
}
