/*
 * Drives the collect detail screen. Each request builds a ResultCallback, hands it to the shared
 * ImDataRepository and adds it to the CompositeDisposable, which means the callback is also a
 * Disposable. Results reach the DetailListView only while it is still attached. unsubscribe
 * disposes all tracked callbacks at once and clears the view.
 */
package app.collect.detail;

import android.util.Log;

import common.app.im.model.entity.Friends;
import common.app.im.model.entity.ImCollectList;

import app.core2.support.callback.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import messager.app.im.model.ImDataRepository;

import org.tigase.messenger.chat.XsyMessage;

public class DetailPresenter implements DetailListPresenter {
    public DetailListView view;
    public ImDataRepository repository;
    public CompositeDisposable disposables;
    public DetailPresenter(DetailListView view){
        this.view = view;
        view.setPresenter(this);
        repository = ImDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // After this the view is null. The load, delete and contact callbacks check for that.
        disposables.dispose();
        view = null;
    }

    @Override
    public void loadMessages(String mimName) {
            ResultCallback<List<XsyMessage>> callback = new ResultCallback<List<XsyMessage>>() {
                @Override
                public void onSuccess(List<XsyMessage> messages) {
                    // The count and every message are logged before the view check, so this
                    // expects a non-null list even after the view is gone.
                    Log.d("CollectDetailPresenter",""+messages.size());
                    for (int i = 0; i < messages.size(); i++) {
                        Log.d("CollectDetailPresenter",i+"--"+messages.get(i).toString());
                    }
                    if (view != null){
                        view.showMessages(messages);
                    }
                }
            };
            repository.getMesseges(mimName, callback);
            // Tracked so that unsubscribe can dispose this callback along with the others.
            disposables.add(callback);
    }

    @Override
    public void deleteCollect(ImCollectList imCollectList) {
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Any success reaches the view, including a false result: onSuccess(false) still
                // calls onCollectDeleted.
                if (view != null){
                    view.onCollectDeleted();
                }
            }
        };
        repository.deleteCollect(imCollectList,callback);
        disposables.add(callback);
    }

    @Override
    public void getContact(String contactName) {
        ResultCallback<Friends> callback = new ResultCallback<Friends>() {
            @Override
            public void onSuccess(Friends friends) {
                if (view != null){
                    view.showUserInfo(friends);
                }
            }

            // A failed lookup is dropped here, so the view gets no call and no user info is shown.
            @Override
            public void onError(Throwable e) {

            }
        };
        repository.getUserInfo(contactName,callback);
        disposables.add(callback);
    }
}
