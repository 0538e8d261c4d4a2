/*
 * Screen callback that receives the fetched manager list for display.
 */
package app.im.group.manage;

import common.app.im.model.entity.Friends;

import app.core2.mvp.base.BaseView;

import java.util.List;

public interface GroupManagerView extends BaseView<GroupManagerPresenter> {
    void showMembers(List<Friends> members);
}
