/*
 * View contract that receives the created group, which may be null, from the presenter.
 */
package im.group.create;

import common.app.im.model.entity.ImGroup;

import app.core2.mvp.base.BaseView;

public interface GroupCreateView extends BaseView<GroupCreatePresenter> {
    void onGroupCreated(ImGroup mspGroupResult);

}
