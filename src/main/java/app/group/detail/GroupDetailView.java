/*
 * Screen contract that receives a loaded group to display.
 */
package app.group.detail;

import common.app.im.model.entity.ImGroup;

import app.core2.mvp.base.BaseView;

public interface GroupDetailView extends BaseView<GroupDetailPresenter> {

    void showGroupDetail(ImGroup group);

}
