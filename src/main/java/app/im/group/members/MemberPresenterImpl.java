/*
 * Presents a group's member list by writing repository results into a list shared with the screen
 * and then telling the view to redraw. Loading all members and searching both clear and refill
 * that same list, so a search replaces the loaded members until the next load. Callbacks are
 * collected in one CompositeDisposable that onDestroy disposes of before dropping the view.
 */
package app.im.group.members;

import common.app.im.model.entity.GroupMember;

import io.reactivex.disposables.CompositeDisposable;

import app.core2.support.callback.ResultCallback;

import java.util.List;

import messager.app.im.model.ImDataRepository;

public class MemberPresenterImpl implements MemberPresenter {

    public MemberView view;
    public List<GroupMember> members;

    public ImDataRepository repository;
    public CompositeDisposable disposables;


    public MemberPresenterImpl(MemberView view, List<GroupMember> members) {
        this.view = view;
        this.view.setPresenter(this);

        this.members = members; // look out, it is original list

        this.repository = ImDataRepository.getInstance();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void changeMaster(String gid, String accountId, final String newMaster) {
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // The boolean result is not inspected: any success reports newMaster to the view,
                // while the repository is only given accountId.
                view.showMasterChanged(newMaster);
            }
        };
        repository.updateMaster4Group(gid, accountId, callback);
        disposables.add(callback);
    }

    @Override
    public void loadMembers(String gid) {
        ResultCallback<List<GroupMember>> callback = new ResultCallback<List<GroupMember>>() {
            @Override
            public void onSuccess(List<GroupMember> data) {
                // Clearing and refilling in place, rather than reassigning, keeps every holder of
                // the constructor's list seeing the new members.
                members.clear();
                members.addAll(data);

                view.refreshMembers();
            }
        };
        repository.getAllGroupMembers(gid, callback);
        disposables.add(callback);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        view = null;
    }

    @Override
    public void searchFriends(String groupId, String keyword) {
        ResultCallback<List<GroupMember>> callback = new ResultCallback<List<GroupMember>>() {
            @Override
            public void onSuccess(List<GroupMember> data) {
                members.clear();
                members.addAll(data);

                view.showSearchResult();
            }
        };
        repository.searchGroupmember(groupId, keyword, callback);
        disposables.add(callback);
    }
}
