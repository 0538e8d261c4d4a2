/*
 * Saves two chat settings through the shared repository and marks all chat conversations deleted.
 * The two setting calls report only failures back to the view. deleteConversations builds an
 * Observable that walks the chat manager's conversations and emits one item; on that item it
 * notifies content observers of the conversation URI. Every callback joins one
 * CompositeDisposable, which unsubscribe disposes before dropping the view.
 */
package app.notifysetting;

import android.net.Uri;

import common.app.im.model.entity.ImSetting;

import core.base.util.RxUtils;
import app.core2.AppContext;
import app.core2.support.callback.ResultCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

import client.app.StringIds;

import java.util.Map;

import im.client.core.AppInstance;

import messager.app.im.model.ImDataRepository;

import org.tigase.messenger.chat.XsyImConversation;

public class NotifySettingPresenterImpl implements NotifySettingPresenter {

    public NotifySettingView view;
    public ImDataRepository repository;
    public CompositeDisposable disposables;

    /**
     * repository is assigned after view.setPresenter, so the view must not call presenter methods
     * from inside setPresenter.
     */
    public NotifySettingPresenterImpl(NotifySettingView view) {
        this.view = view;
        view.setPresenter(this);
        repository = ImDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    @Override
    public void setReceiverVoice(ImSetting setting) {
        // onSuccess does nothing: the view hears only about failures, through
        // showReceiverVoiceError.
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {

            }

            @Override
            public void onError(Throwable t) {
                view.showReceiverVoiceError();
            }
        };
        repository.setReceiver2Voice(setting, callback);
        disposables.add(callback);
    }

    @Override
    public void setEnterToSend(ImSetting setting) {
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {

            }

            @Override
            public void onError(Throwable t) {
                view.showEnterSendError();
            }
        };
        repository.setEnter4SendMsg(setting, callback);
        disposables.add(callback);
    }

    /**
     * Called by deleteConversations once per conversation with that conversation's user id, and
     * delegates straight to the chat manager.
     */
    public void setConversationDeleted(String conversationId, boolean isDeleted) {
        AppInstance.getInstance().getChatManager().setDeleted(conversationId, isDeleted);
    }

    public final void notifyChange2(Uri uri) {
        // A null observer argument to ContentResolver.notifyChange excludes no observer, so every
        // observer registered for the URI is notified.
        AppContext.getInstance().getApplicationContext().getContentResolver().notifyChange(uri, null);
    }


    @Override
    public void deleteConversations() {
        // The tip text is read from the view's context before anything is subscribed, so the view
        // must still be attached when this runs.
        String tips = view.getContext().getString(StringIds.delete_conversion_tips);
        // Observable.create defers this body until subscription, so nothing is marked deleted
        // until observableChain.subscribe runs below.
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, XsyImConversation> conversations = AppInstance.getInstance().getChatManager().getConversations();
                for (Map.Entry<String, XsyImConversation> entry : conversations.entrySet()) {
                    XsyImConversation item = entry.getValue();
                    // Every conversation is marked as deleted, read or not. The conversation's
                    // user id is what is passed as the conversation id here.
                    setConversationDeleted(item.getUserId(), true);
                }
                // One item after the loop, so onSuccess tells the conversation list to reload.
                emitter.onNext("");
                // With an empty conversation map the loop does nothing, but the empty item is
                // still emitted, so the reload notice still goes out.
                emitter.onComplete();
            }
        });
        Observable<String> observableChain = observable.compose(RxUtils.ioToMain());
        // The view and the tip go to the callback constructor. Unlike the setting callbacks, this
        // one has no onError override.
        ResultCallback<String> callback = new ResultCallback<String>(view, tips) {
            @Override
            public void onSuccess(String data) {
                notifyChange2(Uri.parse("content://com.youlaishop.app.notify.provider/conversion"));
            }
        };
        // Subscribing starts the chain; the callback is then tracked so unsubscribe can cancel a
        // deletion still in progress.
        observableChain.subscribe(callback);
        disposables.add(callback);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Disposing before clearing view cancels every tracked callback first.
        disposables.dispose();
        view = null;
    }
}
