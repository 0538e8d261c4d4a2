/*
 * Fetches the list of a group's managers through ImDataRepository and passes it to the view's
 * showMembers. The callback is tracked in a CompositeDisposable so detachView can dispose it
 * before clearing the view. The constructor registers this presenter with the view.
 */
package app.im.group.manage;

import android.app.Activity;

import common.app.im.model.entity.Friends;

import app.core2.support.callback.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import messager.app.im.model.ImDataRepository;

public class GroupManagerPresenterImpl implements GroupManagerPresenter {
    public GroupManagerView view;
    public Activity activity;
    public ImDataRepository repository;
    public CompositeDisposable requests;

    public GroupManagerPresenterImpl(GroupManagerView managerView) {
        view = managerView;
        managerView.setPresenter(this);
        activity = managerView.getActivity();
        repository = ImDataRepository.getInstance();
        requests = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        // Disposal comes before clearing the view, because the success callback below reads view
        // with no null check.
        requests.dispose();
        view = null;
    }

    @Override
    public void start() {

    }

    @Override
    public void getGroupManager(String groupid) {
        ResultCallback resultCallback = new ResultCallback<List<Friends>>(){
            @Override
            public void onSuccess(List<Friends> friendsList) {
                view.showMembers(friendsList);
            }
        };
        repository.getGroupManager(groupid, resultCallback);
        // Tracking the callback lets detachView cancel a request that is still in flight.
        requests.add(resultCallback);
    }
}
