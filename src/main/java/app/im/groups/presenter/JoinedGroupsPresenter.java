/*
 * Loads the groups a user has joined into a list shared with the view, and reloads them whenever
 * the group content URI reports a change. With no userId the repository's no-argument call is
 * used; otherwise the joined groups of that userId are requested. Each success replaces the whole
 * list, so there is no paging state. Lifecycle ordering matches AllGroupsPresenter: onStart
 * registers and then loads, and onDestroy unregisters through the view, disposes pending
 * callbacks, and only then drops the view.
 */
package app.im.groups.presenter;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import common.app.im.model.entity.ImGroup;

import app.core2.support.callback.ResultCallback;
import app.common.util.Logger;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import messager.app.im.model.ImDataRepository;

public class JoinedGroupsPresenter implements GroupListPresenter {

    public List<ImGroup> groups;
    public CompositeDisposable requestManager;
    public GroupListView view;

    /**
     * Null or empty selects the no-argument repository call; any other value is passed through as
     * the user to query.
     */
    public String userId = "";
    public ImDataRepository repository;


    public JoinedGroupsPresenter(GroupListView view, List<ImGroup> groups, String userId) {
        this.groups = groups;
        this.view = view;
        // Empties the caller's list so the view starts with no rows.
        groups.clear();
        this.userId = userId;
        requestManager = new CompositeDisposable();
        view.setPresenter(this);
        repository = ImDataRepository.getInstance();

    }

    @Override
    public void onStart() {
        registerObserver();
        loadGroups();
    }

    @Override
    public void loadGroups() {
        Logger.log("logN", "开始加载我的社群数据" + userId);
        ResultCallback<List<ImGroup>> callback;
        // Chooses between the two repository overloads; the two callbacks differ only in logging
        // and in calling super.onError.
        if (userId == null || TextUtils.isEmpty(userId)) {
            callback = new ResultCallback<List<ImGroup>>() {
                @Override
                public void onSuccess(List<ImGroup> imGroupList) {
                    // Clear-then-add replaces the contents: 5 groups loaded, then a reload
                    // returning 3, leaves exactly 3.
                    groups.clear();
                    groups.addAll(imGroupList);
                    view.onDataChanged();
                }

                @Override
                public void onError(Throwable t) {
                    // The view is notified on failure too, so it redraws with the list as it
                    // stands.
                    view.onDataChanged();

                }
            };
            repository.getJionedGroup(callback);

        } else {
            callback = new ResultCallback<List<ImGroup>>() {
                @Override
                public void onSuccess(List<ImGroup> imGroupList) {
                    groups.clear();
                    // Serialises the full result to JSON and logs it on every success.
                    Logger.log("logN", new com.google.gson.Gson().toJson(imGroupList));
                    groups.addAll(imGroupList);
                    view.onDataChanged();
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    view.onDataChanged();

                }
            };
            repository.getJionedGroup(userId, callback);

        }

        // Adding the chosen callback lets onDestroy dispose whichever request is still pending.
        requestManager.add(callback);
    }

    @Override
    public void onDestroy() {
        // Must run before view is set to null, since unregisterObserver reaches the content
        // resolver through the view.
        unregisterObserver();
        requestManager.dispose();
        view = null;
    }

    public final void registerObserver() {
        Uri uri = Uri.parse("content://com.youlaishop.app.notify.provider/imgroup");
        view.getContext().getApplicationContext().getContentResolver().registerContentObserver(uri, true, groupObserver);
    }

    public final void unregisterObserver() {
        view.getContext().getApplicationContext().getContentResolver().unregisterContentObserver(groupObserver);
    }

    /**
     * Registered with notifyForDescendants true, so changes under the imgroup path also trigger
     * it.
     */
    public ContentObserver groupObserver = new ContentObserver(new Handler()) {
        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {

        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            //接收到更新通知，通知adapter更新数据
            loadGroups();
        }
    };
}
