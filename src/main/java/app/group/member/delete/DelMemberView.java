/*
 * View callbacks for the removal screen: redraw after loading, after searching, and after
 * deleting.
 */
package app.group.member.delete;

import app.core2.mvp.base.BaseView;

public interface DelMemberView extends BaseView<DelMemberPresenter> {
    //展示群成员列表
    void showMembers();

    void showSearchResult();

    void showDeleteSuccess();
}
