package group.member.search;

import common.app.im.model.entity.GroupMember;

import app.core2.support.callback.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;

import app.common.FriendsSorter;

import java.util.List;

import messager.app.im.model.ImDataRepository;

/**
 * Presenter that fetches group members through the ImDataRepository singleton and writes the
 * results into lists it shares with the view, then tells the view to redraw. The constructor
 * attaches itself to the view; every request callback joins one CompositeDisposable, and
 * detachView disposes them and drops the view. isOwner is passed to the sorter for full loads and
 * picks which roles a search keeps.
 */
public class GroupMemberSearchPresenterImpl implements GroupMemberSearchPresenter {
    public GroupMemberSearchView view;
    public List<GroupMember> members;
    public List<GroupMember> searchResults;
    public ImDataRepository repository;
    public CompositeDisposable disposables;
    public boolean isOwner;

    public GroupMemberSearchPresenterImpl(GroupMemberSearchView view, List<GroupMember> members, List<GroupMember> searchResults, boolean isOwner) {
        this.view = view;
        this.view.attachView(this);
        this.members = members;
        this.searchResults = searchResults;
        this.repository = ImDataRepository.getInstance();
        disposables = new CompositeDisposable();
        this.isOwner = isOwner;
    }

    @Override
    public void loadMembers(String gid) {
        ResultCallback<List<GroupMember>> groupMemberlistCallback = new ResultCallback<List<GroupMember>>() {

            @Override
            public void onResult(List<GroupMember> groupMembers) {
                // The sorted result arrives in subscribe; the shared list is cleared and refilled
                // in place, so anything holding the same list sees the new order.
                FriendsSorter.sort(groupMembers, isOwner).subscribe((result) -> {
                    members.clear();
                    members.addAll(result);
                    view.refreshMemberList();
                });
            }
        };

        repository.getAllGroupMembers(gid, groupMemberlistCallback);

        // The callback is added to the CompositeDisposable so that detachView can dispose it.
        disposables.add(groupMemberlistCallback);
        disposables.add(groupMemberlistCallback);
    }

    @Override
    public void detachView() {
        // The disposables are cleared before the view is dropped, so callbacks stop reaching it
        // once disposed.
        disposables.dispose();
        view = null;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void setMemberRole(String gid, String account, String role) {
        ResultCallback<Boolean> memberRoleSetCallback = new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean obj) {
                view.onMemberRoleSet(obj);
            }
        };
        repository.memberroleset(gid, account, role, memberRoleSetCallback);

        disposables.add(memberRoleSetCallback);
    }

    @Override
    public void searchFriends(String gid, final String name) {
        ResultCallback<List<GroupMember>> groupMemberlistCallback = new ResultCallback<List<GroupMember>>() {

            @Override
            public void onResult(List<GroupMember> groupMembers) {
                // Results are rebuilt in the shared list each time, so earlier matches never
                // linger.
                searchResults.clear();
                for (int i = 0; i < groupMembers.size(); i++) {
                    GroupMember gm = groupMembers.get(i);
                    // Role "0" is always excluded; an owner also drops "2" and anyone else drops
                    // "1". For roles 0, 1, 2, 3, an owner keeps 1 and 3 and a non-owner keeps 2
                    // and 3.
                    if (isOwner ? (!gm.role.equals("0")&&!gm.role.equals("2")) : (!gm.role.equals("0")&&!gm.role.equals("1"))) {
                        searchResults.add(gm);
                    }
                }
                view.showSearchResults();
            }
        };
        repository.searchGroupmember(gid, name, groupMemberlistCallback);

        disposables.add(groupMemberlistCallback);
        disposables.add(groupMemberlistCallback);
    }
}
