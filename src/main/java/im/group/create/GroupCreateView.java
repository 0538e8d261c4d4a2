package im.group.create;

import common.app.im.model.entity.ImGroup;

import app.core2.mvp.base.BasePresenter;

/**
 * Receives the group created on the server, which may be null.
 */
public interface GroupCreateView extends BasePresenter<GroupCreatePresenter> {
    void onGroupCreated(ImGroup mspGroupResult);

}
