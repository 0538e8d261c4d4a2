package group.member.search;

import app.core2.mvp.base.BaseView;

/**
 * Screen callbacks the presenter fires when members, a role change or search results arrive.
 */
public interface GroupMemberSearchView extends BaseView<GroupMemberSearchPresenter> {
    void refreshMemberList();

    void onMemberRoleSet(boolean isSet);

    void showSearchResults();
}
