/*
 * Creates a group through the shared IM data repository and hands share, text and image sends
 * straight to it, each with a first argument of 1. The constructor registers this presenter with
 * the view before anything else runs. createGroup builds the form fields, passes the repository a
 * callback built with the view and a loading string, and tracks that callback in a disposable set.
 * When a result arrives it posts an action event, gives the result to the view and, for a non-null
 * group, passes the group id and the non-owner member accounts to the group manager. detach
 * disposes tracked callbacks and clears the view, and createGroup needs the view, so it cannot run
 * after detach.
 */
package im.group.create;

import android.util.Log;

import common.app.im.model.entity.GroupMember;
import common.app.im.model.entity.ImGroup;
import common.app.im.pojo.Share2Con;

import app.core2.EventBus;
import app.core2.support.callback.ResultCallback;
import app.common.event.model.ActionEvent;

import io.reactivex.disposables.CompositeDisposable;

import im.app.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import im.client.core.AppInstance;

import messager.app.im.model.ImDataRepository;

public class GroupCreatePresenterImpl implements GroupCreatePresenter {

    public GroupCreateView view;
    public ImDataRepository repository;
    public CompositeDisposable disposables;

    public GroupCreatePresenterImpl(GroupCreateView view) {
        this.view = view;
        view.setPresenter(this);
        repository = ImDataRepository.getInstance();
        this.disposables = new CompositeDisposable();
    }

    @Override public void onStart() {
    }

    @Override public void share(String toAccount, Share2Con share2Con) {
        repository.sendShare(1, toAccount, share2Con);
    }

    @Override public void createGroup(String name, String auth, String content, String avatar) {
        String text = view.getContext().getString(R.string.create_art_group_loading);
        // TreeMap keeps the fields sorted by key (auth, avatar, content, name), whatever order
        // they are put in.
        Map<String, String> fields = new TreeMap<>();
        fields.put("name", name);
        fields.put("auth", auth);
        fields.put("avatar", avatar);
        fields.put("content", content);
        ResultCallback<ImGroup> resultCallback = new ResultCallback<ImGroup>(view, text) {
            @Override public void onResult(final ImGroup result) {
                // The event is posted and the view is notified even when the result is null; only
                // the group-manager step is guarded.
                EventBus.getInstance().post(new ActionEvent(9));
                // Reads the view field when the callback fires, not when the request was made.
                getView(GroupCreatePresenterImpl.this).onGroupCreated(result);
                if (result != null) {
                    Log.d("logXsyGroupManager", result.toString());
                    String name1 = result.groupId;
                    // The room invites the members the server put in the group with its owner.
                    StringBuilder members = new StringBuilder();
                    // A null member list is treated as empty.
                    for (GroupMember member : result.mUserList == null ? new ArrayList<GroupMember>() : result.mUserList) {
                        // Example: owner "a" with members a, b, c builds "b,c,", and split drops
                        // the trailing empty piece, giving ["b", "c"].
                        if (!member.account.equals(result.groupOwner)) members.append(member.account).append(",");
                    }
                    // The empty case is handled apart because splitting an empty string gives one
                    // empty element, not an empty array.
                    String[] uuid = members.length() == 0 ? new String[0] : members.toString().split(",");
                    Log.d("logXsyGroupManager", "to Create group");
                    AppInstance.getInstance().getGroupManager().createGroup(name1, "", uuid, "", null);
                }
            }
        };
        repository.createGroup(fields, resultCallback);
        // Tracking the callback lets detach dispose it if the request is still pending.
        disposables.add(resultCallback);
    }

    /**
     * Returns whatever the view field holds at call time, which is null after detach.
     */
    public static GroupCreateView getView(GroupCreatePresenterImpl mSpreadMapPresenter) {
        return mSpreadMapPresenter.view;
    }

    @Override public void detach() {
        // Disposing before the view is cleared keeps a tracked callback from reaching the view
        // afterwards.
        disposables.dispose();
        view = null;
    }

    @Override public void sendText(String account, String text) {
        repository.sendText(1, account, text);
    }

    @Override public void sendImage(String account, String image) {
        repository.sendImage(1, account, image, false);
    }
}
