/*
 * Keeps a caller-supplied fans list in sync with the repository and tells FansListView to redraw.
 * subscribe registers a content observer on a friends URI and then loads. Each load, and each
 * observed change, fetches the fans, sorts them and replaces the list's contents in place, so any
 * holder of the same list instance sees the new data. unsubscribe reverses this and drops the
 * view.
 */
package app.contact.fans;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import app.common.FriendsSorter;
import app.core2.support.callback.ResultCallback;

import common.app.im.model.entity.Friends;

import io.reactivex.disposables.CompositeDisposable;

import messager.app.im.model.ImDataRepository;

import java.util.List;

public class FansPresenter implements FansListPresenter{

    public List<Friends> friends;
    public FansListView view;
    public ImDataRepository repository;
    public CompositeDisposable disposables;

    public FansPresenter(FansListView fragment, List<Friends> fans) {
        this.view = fragment;
        this.friends = fans;
        this.view.setPresenter(this);
        this.repository = ImDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    @Override
    public void subscribe() {
        //注册联系人监听
        registerObserver();
        loadFans();
    }

    public void loadFans() {
        ResultCallback<List<Friends>> callback = new ResultCallback<List<Friends>>() {
            @Override
            public void onResult(List<Friends> toData) {
                FriendsSorter.sort(toData)
                        .subscribe(newFriends -> {
                            // Clearing and refilling keeps the list instance that was given to the
                            // constructor instead of swapping in newFriends.
                            friends.clear();
                            friends.addAll(newFriends);
                            view.refreshList();
                        });
            }
        };
        repository.getChatFans(callback);
        //添加到rx列表统一管理
        disposables.add(callback);
    }


    @Override
    public void unsubscribe() {
        //取消注册联系人监听
        unregisterObserver();
        //取消订阅
        disposables.dispose();
        view = null;
    }


    /**
     * Built with new Handler(), so onChange runs on the looper of the thread that created the
     * presenter.
     */
    public ContentObserver contentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {

        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            loadFans();
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }
    };


    public final void registerObserver(){
        Uri uri = Uri.parse("content://com.youlaishop.app.notify.provider/friends");
        // Passing true also reports changes to URIs below this path; both register and unregister
        // read the context from the view, so they need a non-null view.
        view.getContext().getApplicationContext().getContentResolver().registerContentObserver(uri, true, contentObserver);
    }

    public final void unregisterObserver(){
        view.getContext().getApplicationContext().getContentResolver().unregisterContentObserver(contentObserver);
    }
}
