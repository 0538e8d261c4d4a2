/*
 * Loads the followed-friends list from the shared repository, sorts it, writes it into a list
 * shared with the caller, and tells the view to redraw. start registers a content observer and
 * loads once; each later change reported with a URI reloads. destroy unregisters the observer,
 * disposes pending callbacks and drops the view, so it must come after start and be the last call.
 */
package im.friends.focus;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import common.app.im.model.entity.Friends;

import app.common.FriendsSorter;

import app.core2.support.callback.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import messager.app.im.model.ImDataRepository;

public class FocusListPresenter implements FocusPresenter {
    public FocusView view;
    public ImDataRepository repository;
    public CompositeDisposable subscriptions;

    /**
     * Owned by the caller; loadFriends clears and refills it in place, so an adapter holding the
     * same list keeps a valid reference.
     */
    public List<Friends> friends;

    /**
     * The Handler binds to the constructing thread's looper, so onChange runs there. Only the URI
     * overload reloads; the one-argument form does nothing.
     */
    public ContentObserver contentObserver = new ContentObserver(new Handler()) {
        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            loadFriends();
        }

        @Override
        public void onChange(boolean selfChange) {
        }
    };


    public FocusListPresenter(FocusView view, List<Friends> friends) {
        this.view = view;
        this.friends = friends;
        view.setPresenter(this);
        repository = ImDataRepository.getInstance();
        subscriptions = new CompositeDisposable();
    }

    @Override
    public void start() {
        registerObserver();
        loadFriends();
    }

    @Override
    public void destroy() {
        unregisterObserver();
        subscriptions.dispose();
        view = null;
    }

    public void loadFriends() {
        ResultCallback<List<Friends>> observer = new ResultCallback<List<Friends>>() {
            @Override
            public void onResult(List<Friends> friends) {
                // Sorting is asynchronous; the shared list changes only when the sorted result
                // arrives.
                FriendsSorter.sort(friends).subscribe(sorted -> {
                    FocusListPresenter.this.friends.clear();
                    FocusListPresenter.this.friends.addAll(sorted);
                    FocusListPresenter.this.view.onDataChanged();
                });
            }
        };
        repository.getChatFllowers(observer);
        // Each call adds a new callback to subscriptions; destroy disposes all of them at once.
        subscriptions.add(observer);
    }

    public final void registerObserver() {
        Uri uri = Uri.parse("content://com.youlaishop.app.notify.provider/friends");
        // notifyForDescendants is true, so changes under child paths also trigger a reload.
        view.getContext().getApplicationContext().getContentResolver().registerContentObserver(uri, true, contentObserver);
    }

    public final void unregisterObserver() {
        view.getContext().getApplicationContext().getContentResolver().unregisterContentObserver(contentObserver);
    }

}
