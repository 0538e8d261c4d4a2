/*
 * Loads one group's details from the shared IM data repository and hands the result to the view.
 * The constructor wires the presenter into the view. loadGroupDetail issues the request with a
 * callback that is also tracked in a CompositeDisposable, and onDestroy disposes everything
 * tracked there and then drops the view.
 */
package app.group.detail;

import android.app.Activity;

import common.app.im.model.entity.ImGroup;

import app.common.util.Logger;

import io.reactivex.disposables.CompositeDisposable;

import messager.app.im.model.ImDataRepository;

import app.core2.support.callback.ResultCallback;

public class GroupDetailPresenterImpl implements GroupDetailPresenter {

    public GroupDetailView view;
    public Activity activity;

    public ImDataRepository dataRepository;
    public CompositeDisposable disposables;

    public GroupDetailPresenterImpl(GroupDetailView view) {
        this.view = view;
        view.setPresenter(this);
        this.activity = this.view.getActivity();
        this.dataRepository = ImDataRepository.getInstance();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void loadGroupDetail(String groupId) {
        ResultCallback<ImGroup> c = new ResultCallback<ImGroup>() {
            @Override
            public void onSuccess(ImGroup group) {
                // The group is logged with its toString form before being shown.
                Logger.debug("QunGuanliPresenter", group.toString());
                view.showGroupDetail(group);
            }

        };
        dataRepository.getDetialGroupInfo(groupId, c);
        // Tracking the callback lets onDestroy dispose of it along with any others still pending.
        disposables.add(c);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        view = null;
    }

}
