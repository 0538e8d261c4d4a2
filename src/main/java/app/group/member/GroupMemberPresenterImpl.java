/*
 * Presenter that fills a member list shared with its caller. The constructor stores the caller's
 * list reference and clears it. Both load and search replace that list's contents in place and
 * then ask the view to refresh, so whoever holds the list sees the new members without a new
 * reference. Pending callbacks are cancelled by destroy().
 */
package app.group.member;

import common.app.im.model.entity.GroupMember;

import io.reactivex.disposables.CompositeDisposable;

import app.core2.support.callback.ResultCallback;

import java.util.List;

import messager.app.im.model.ImDataRepository;

public class GroupMemberPresenterImpl implements GroupMemberPresenter {

    public GroupMemberView view;

    public ImDataRepository repository;
    public CompositeDisposable disposables;

    public List<GroupMember> members;

    public GroupMemberPresenterImpl(GroupMemberView view, List<GroupMember> members) {
        this.view = view;
        this.view.setPresenter(this);
        this.members = members;
        // The caller's list is emptied immediately, so any members it held before construction are
        // dropped.
        this.members.clear();
        this.repository = ImDataRepository.getInstance();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        this.disposables.dispose();
        this.view = null;
    }

    @Override
    public void loadGroupMembers(String groupId) {
        ResultCallback<List<GroupMember>> callback = new ResultCallback<List<GroupMember>>() {
            @Override
            public void onSuccess(List<GroupMember> members) {
                // Clears and refills the same instance instead of assigning a new list, keeping
                // the caller's reference valid; the parameter shadows the field, so the qualified
                // name is needed.
                GroupMemberPresenterImpl.this.members.clear();
                GroupMemberPresenterImpl.this.members.addAll(members);
                view.refreshMembers();
            }
        };
        repository.getAllGroupMembers(groupId, callback);
        disposables.add(callback);
    }

    @Override
    public void searchGroupMembers(String groupId, String searchWord) {
        ResultCallback<List<GroupMember>> callback = new ResultCallback<List<GroupMember>>() {
            @Override
            public void onSuccess(List<GroupMember> members) {
                // The search result replaces the whole list, so a search followed by
                // loadGroupMembers restores the full member list.
                GroupMemberPresenterImpl.this.members.clear();
                GroupMemberPresenterImpl.this.members.addAll(members);
                view.refreshMembers();
            }
        };
        repository.searchGroupmember(groupId,searchWord,callback);
        disposables.add(callback);
    }
}
