/*
 * Screen contract for showing a group's info and the outcome of a rename.
 */
package app.group.info;

import app.core2.mvp.base.BaseView;

import common.app.im.model.entity.ImGroupUnDao;

public interface GroupInfoView extends BaseView<GroupInfoPresenter> {

    void showGroupInfo(ImGroupUnDao groupInfo);

    void showUpdateResult(Boolean result);

}
