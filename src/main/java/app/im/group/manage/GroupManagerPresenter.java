/*
 * Operation for fetching a group's managers by group id.
 */
package app.im.group.manage;

import app.core2.mvp.base.BasePresenter;

public interface GroupManagerPresenter extends BasePresenter {
    void getGroupManager(String groupid);
}
