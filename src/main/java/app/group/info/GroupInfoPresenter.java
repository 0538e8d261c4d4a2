package app.group.info;

import app.core2.mvp.base.BasePresenter;

/**
 * Calls a group-info screen makes to read and rename a group. It extends BasePresenter, so it also
 * carries onStart and onDestroy.
 */
public interface GroupInfoPresenter extends BasePresenter {

    void loadGroupInfo(String groupId);

    void updateGroupInfo(String groupId, String name);

}
