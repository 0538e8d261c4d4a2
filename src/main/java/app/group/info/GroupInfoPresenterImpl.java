/*
 * Reads and renames a group through the shared IM data repository, passing each result straight to
 * the view. Both requests build a wait message from the hold_on string resource and pass it,
 * together with the view, to the ResultCallback constructor. Callbacks are not tracked here, and
 * both lifecycle hooks do nothing.
 */
package app.group.info;

import android.app.Activity;

import common.app.im.model.entity.ImGroupUnDao;

import app.core2.support.callback.ResultCallback;

import chat.app.StringIds;

import messager.app.im.model.ImDataRepository;

public class GroupInfoPresenterImpl implements GroupInfoPresenter {

    public Activity activity;
    public GroupInfoView view;

    public ImDataRepository dataRepository;

    /**
     * Registers itself with the view first, then reads the activity back from it, so the view must
     * be able to return its activity during construction.
     */
    public GroupInfoPresenterImpl(GroupInfoView view) {
        this.view = view;
        view.setPresenter(this);
        this.activity = this.view.getActivity();
        this.dataRepository = ImDataRepository.getInstance();
    }

    @Override
    public void loadGroupInfo(String groupId) {
        String wait = view.getActivity().getString(StringIds.hold_on);
        dataRepository.groupInfo(groupId, new ResultCallback<ImGroupUnDao>(view, wait) {
            @Override
            public void onSuccess(ImGroupUnDao dao) {
                view.showGroupInfo(dao);
            }
        });
    }

    @Override
    public void updateGroupInfo(String groupId, String name) {
        String wait = view.getActivity().getString(StringIds.hold_on);
        dataRepository.updateGroupInfo(groupId, name, new ResultCallback<Boolean>(view, wait) {
            @Override
            public void onSuccess(Boolean result) {
                view.showUpdateResult(result);
            }
        });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }

}
