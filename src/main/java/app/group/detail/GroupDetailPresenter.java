/*
 * Presenter contract that adds one request: loading a group's details by id.
 */
package app.group.detail;

import app.core2.mvp.base.BasePresenter;

public interface GroupDetailPresenter extends BasePresenter {

    void loadGroupDetail(String groupId);

}
