package app.im.group.manage;

import core.lib.mvp.base.BaseView;

/**
 * Loads the manager list for a group id into GroupManagerView.
 */
public interface GroupManagerPresenter extends BaseView {
    void getGroupManager(String groupid);
}
