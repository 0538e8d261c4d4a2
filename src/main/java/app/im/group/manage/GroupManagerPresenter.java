package app.im.group.manage;

import app.core2.mvp.base.BaseView;

/**
 * Loads the manager list for a group id into GroupManagerView.
 */
public interface GroupManagerPresenter extends BaseView {
    void getGroupManager(String groupid);
}
