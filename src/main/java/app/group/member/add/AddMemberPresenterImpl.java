/*
 * Adds a member to a group. The member id and the current user id go to the repository, and when a
 * result arrives the view is told and the local group manager records the member. The constructor
 * registers this presenter with its view, and unsubscribe drops the view so later results skip it.
 */
package app.group.member.add;

import android.util.Log;

import common.app.im.model.entity.ImGroup;

import app.core2.support.callback.ResultCallback;

import app.StringIds;

import java.util.Map;
import java.util.TreeMap;

import im.client.core.AppInstance;

import messager.app.im.model.ImDataRepository;

public class AddMemberPresenterImpl implements AddMemberPresenter {

    public AddMemberView view;
    public ImDataRepository repository;

    public AddMemberPresenterImpl(AddMemberView view) {
        this.view = view;
        this.view.setPresenter(this);
        this.repository = ImDataRepository.getInstance();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        view = null;
    }

    @Override
    public void addMember(String memberId) {

        String id_str = AppInstance.getInstance().getUserId();
        // TreeMap keeps the parameters sorted by key, so "id" always comes before "id_str".
        Map<String,String> params = new TreeMap<>();
        params.put("id",memberId);
        params.put("id_str",id_str);
        String loading = view.getViewContext().getString(StringIds.hold_on);
        // The view and the hold-on text are handed to ResultCallback along with the result
        // handler.
        repository.addGroupMembers(params, 2,new ResultCallback<ImGroup>(view,loading) {
            @Override
            public void onResult(ImGroup result) {
                // After unsubscribe the view is null, so the screen update is skipped, but the
                // group manager below is still updated.
                if (view != null) {
                    view.onMemberAdded(result);
                }
                Log.d("logXsyGroupManager", "addGroupMembers()" + memberId + ", id=" + id_str);
                AppInstance.getInstance().getGroupManager().addMember(memberId);
            }
        });
    }
}
