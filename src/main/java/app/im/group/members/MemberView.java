/*
 * Callbacks the member presenter uses after refilling the shared list or changing the group
 * master.
 */
package app.im.group.members;

import app.core2.mvp.base.BaseView;

public interface MemberView extends BaseView<MemberPresenter> {

    void refreshMembers();

    void showSearchResult();

    void showMasterChanged(String newMaster);
}
