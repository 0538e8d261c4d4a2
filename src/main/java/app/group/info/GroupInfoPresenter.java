package app.group.info;

import app.core2.mvp.base.BaseView;

/**
 * Calls a group-info screen makes to read and rename a group. It extends BaseView, so it also
 * carries onStart and onDestroy.
 */
public interface GroupInfoPresenter extends BaseView {

    void loadGroupInfo(String groupId);

    void updateGroupInfo(String groupId, String name);

}
