/*
 * Loads two lists for the new-friends screen from the shared repository: the sorted friend list
 * and the pending friend requests. Both are written in place into lists the presenter holds, and
 * each result calls view.onDataChanged on its own, so one load can refresh the view twice. start
 * registers one content observer on two URIs and then loads. destroy unregisters it, disposes
 * pending callbacks and clears the view.
 */
package im.friends.request;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import common.app.im.model.entity.AddNewFriends;
import common.app.im.model.entity.Friends;

import app.common.FriendsSorter;

import app.core2.support.callback.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import messager.app.im.model.ImDataRepository;

public class NewFriendsListPresenter implements NewFriendsPresenter {
    public NewFriendsView view;
    public CompositeDisposable subscriptions;
    public ImDataRepository repository;
    public List<Friends> friends;
    public List<AddNewFriends> newRequests;

    /**
     * Only the URI overload reloads; the one-argument onChange does nothing. The Handler ties
     * callbacks to the constructing thread's looper.
     */
    public ContentObserver contentObserver = new ContentObserver(new Handler()) {
        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            loadData();
        }

        @Override
        public void onChange(boolean selfChange) {
        }
    };


    /**
     * The requests go to a list of the presenter's own, which the caller's adapter does not show.
     */
    public NewFriendsListPresenter(NewFriendsView view, List<Friends> friends) {
        this.view = view;
        this.friends = friends;
        this.newRequests = new ArrayList<>();
        view.setPresenter(this);
        subscriptions = new CompositeDisposable();
        repository = ImDataRepository.getInstance();
    }

    /**
     * The caller passes its own request list, so an adapter holding the same list, such as one
     * built with NewFriendsAdapter's two-list constructor, sees each update.
     */
    public NewFriendsListPresenter(NewFriendsView view, List<Friends> friends, List<AddNewFriends> newRequests) {
        this.view = view;
        this.friends = friends;
        this.newRequests = newRequests;
        view.setPresenter(this);
        subscriptions = new CompositeDisposable();
        repository = ImDataRepository.getInstance();
    }

    @Override
    public void start() {
        registerObservers();
        loadData();
    }

    @Override
    public void destroy() {
        unregisterObserver();
        if (subscriptions != null) {
            subscriptions.dispose();
        }

        view = null;
    }

    /**
     * Issues both repository requests at once; their results can arrive in either order, and each
     * refreshes the view on its own.
     */
    public void loadData() {
        ResultCallback<List<Friends>> observer = new ResultCallback<List<Friends>>() {
            @Override
            public void onResult(List<Friends> friends) {
                FriendsSorter.sort(friends).subscribe(sorted -> {
                    NewFriendsListPresenter.this.friends.clear();
                    NewFriendsListPresenter.this.friends.addAll(sorted);

                    // The sort result can arrive after destroy has set view to null, so this check
                    // skips the refresh then.
                    if (view != null) {
                        view.onDataChanged();
                    }
                });
            }
        };

        repository.getChatFriends(observer);
        subscriptions.add(observer);

        ResultCallback<List<AddNewFriends>> observer1 = new ResultCallback<List<AddNewFriends>>() {
            @Override
            public void onResult(List<AddNewFriends> addNewFriends) {
                // Cleared and refilled in place so the caller's reference stays valid.
                newRequests.clear();
                newRequests.addAll(addNewFriends);
                if (view != null) {
                    view.onDataChanged();
                }
            }
        };

        repository.getNewRequestFriends(observer1);
        subscriptions.add(observer1);
    }


    public final void registerObservers() {
        Uri uri = Uri.parse("content://com.youlaishop.app.notify.provider/friends");
        Uri ur2 = Uri.parse("content://com.youlaishop.app.notify.provider/friends_focus");
        // The same observer is registered on both URIs with descendants included, so a change
        // under either path reloads both lists.
        view.getContext().getApplicationContext().getContentResolver().registerContentObserver(uri, true,
                contentObserver);
        view.getContext().getApplicationContext().getContentResolver().registerContentObserver(ur2, true,
                contentObserver);
    }

    public final void unregisterObserver() {
        // Removes the observer from both URIs in one call.
        view.getContext().getApplicationContext().getContentResolver().unregisterContentObserver(contentObserver);
    }

}
