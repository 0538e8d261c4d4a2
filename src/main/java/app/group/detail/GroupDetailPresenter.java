package app.group.detail;

import app.core2.mvp.base.BaseView;

/**
 * Calls a group-detail screen makes to load one group's details.
 */
public interface GroupDetailPresenter extends BaseView {

    void loadGroupDetail(String groupId);

}
