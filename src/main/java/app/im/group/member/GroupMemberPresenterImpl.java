/*
 * Fills a member list, which the caller also holds, from the IM data repository and asks the view
 * to redraw. The constructor binds the presenter to the view and empties the list. Each load or
 * search then replaces the list's contents in its callback. Every callback joins one disposable
 * set, so destroy can cancel pending results before it drops the view.
 */
package app.im.group.member;

import common.app.im.model.entity.GroupMember;

import app.core2.support.callback.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import messager.app.im.model.ImDataRepository;

public class GroupMemberPresenterImpl implements GroupMemberPresenter {
    public GroupMemberView view;
    public List<GroupMember> members;
    public ImDataRepository repository;
    public CompositeDisposable disposables;

    public GroupMemberPresenterImpl(GroupMemberView view, List<GroupMember> members) {
        this.view = view;
        view.setPresenter(this);
        this.members = members;
        // Any entries the caller passed in are dropped before the first result arrives.
        members.clear();
        repository = ImDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        if (disposables != null) disposables.dispose();
        view = null;
    }

    @Override
    public void loadGroupMembers(String groupId) {
        ResultCallback<List<GroupMember>> callback = new ResultCallback<List<GroupMember>>() {
            @Override
            public void onResult(List<GroupMember> groupMembers) {
                // Clearing and refilling keeps the same list object, which the caller still holds,
                // so the view picks up new results without being handed a new list.
                members.clear();
                members.addAll(groupMembers);
                view.refresh();
            }
        };
        repository.getAllGroupMembers(groupId,callback);
        // CompositeDisposable.add takes a Disposable, so ResultCallback must be one; adding it
        // here lets destroy cancel a result that has not yet arrived.
        disposables.add(callback);
    }

    @Override
    public void searchGroupMembers(String groupId,String name) {
        ResultCallback<List<GroupMember>> callback = new ResultCallback<List<GroupMember>>() {
            @Override
            public void onResult(List<GroupMember> groupMembers) {
                members.clear();
                members.addAll(groupMembers);
                view.refresh();
            }
        };
        repository.searchGroupmember(groupId,name,callback);
        disposables.add(callback);
    }
}
