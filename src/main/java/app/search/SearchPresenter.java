/*
 * Runs message searches within one conversation and fills in sender names and avatars for result
 * rows. The message list passed to the constructor is shared: each search clears it and refills it
 * in place, then asks the view to refresh. Searches are RxJava observables that query the chat
 * manager's conversation for up to 50 messages before or after a time and pass through
 * RxUtils.transformer. Their subscriptions and the lookup callbacks go into the
 * CompositeDisposable, which unsubscribe disposes before it drops the view.
 */
package app.search;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import common.app.im.model.entity.Friends;

import app.common.util.Logger;
import core.base.util.RxUtils;
import app.core2.support.callback.ResultCallback;
import app.media.picker.ImageLoaderUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.res.DrawableRes;

import java.util.ArrayList;
import java.util.List;

import im.client.core.AppInstance;

import messager.app.im.model.ImDataRepository;
import messager.app.im.pojo.NameIco;

import org.tigase.messenger.chat.XsyImConversation;
import org.tigase.messenger.chat.XsyMessage;

import androidx.collection.ArrayMap;

public class SearchPresenter implements SearchListPresenter {
    public SearchListView view;
    public CompositeDisposable disposables;
    public ImDataRepository repository;

    /**
     * Kept by reference: the searches change this same list object, so the code that passed it in
     * sees the new results.
     */
    public List<XsyMessage> messages;



    public SearchPresenter(SearchListView view, List<XsyMessage> messages){
        this.view = view;
        view.setPresenter(this);
        this.messages = messages;
        repository = ImDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }
    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        disposables.dispose();
        view = null;
    }

    @Override
    public void loadContactInfo(final TextView tvContactName, final ImageView ivAvatar, final XsyMessage message, final ArrayMap<String, NameIco> nameIcons) {
        // The lookup uses getFromUser, but the cache key and the reuse check below use getFromId.
        ResultCallback<Friends> callback = new ResultCallback<Friends>() {
            @Override
            public void onSuccess(Friends friends) {
                // The row may have been reused for another sender meanwhile.
                if (!message.getFromId().equals(tvContactName.getTag())) {
                    return;
                }
                // A null friend leaves the row as it was and caches nothing.
                if (friends != null) {
                    NameIco nameIco = new NameIco();
                    nameIco.name = friends.getNickName();
                    nameIco.ico = friends.getAvatar();
                    // A non-empty remark name replaces the nickname; a null or empty remark keeps
                    // the nickname.
                    if (!TextUtils.isEmpty(friends.remarkName)) {
                        nameIco.name = friends.remarkName;
                    }
                    // The entry is cached before the views are set, even when its name is empty.
                    nameIcons.put(message.getFromId(), nameIco);
                    String name = nameIco.name;
                    // An empty or null name falls back to the raw sender string from getFromUser.
                    if (name == null || "".equals(name)) {
                        tvContactName.setText(message.getFromUser());
                    } else {
                        tvContactName.setText(nameIco.name);
                    }
                    String ico = nameIco.ico;
                    // A non-empty avatar address loads through ImageLoaderUtils with the view's
                    // context; otherwise the default head drawable is shown.
                    if (ico != null && !"".equals(ico)) {
                        ImageLoaderUtils.loadHeadImage(view.getContext(), nameIco.ico, ivAvatar);
                        return;
                    } else {
                        ivAvatar.setImageResource(DrawableRes.ic_head);
                        return;
                    }
                }
            }
        };
        repository.getUserInfo(message.getFromUser(), callback);
        // Tracked so that unsubscribe disposes a pending lookup together with the searches.
        disposables.add(callback);

    }

    /**
     * Searches upward (older) from the given time for at most 50 matches.
     */
    @Override
    public void searchOlderMessages(String userName, String query, long time) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<List<XsyMessage>>() {
            @Override
            public void subscribe(ObservableEmitter<List<XsyMessage>> e) throws Exception {
                e.onNext(AppInstance.getInstance().getChatManager().getConversation(userName).searchMessages(query.trim(),
                        time,
                        50,
                        null,
                        XsyImConversation.EMSearchDirection.UP));
                e.onComplete();
            }
        })
                .compose(RxUtils.transformer())
                .subscribe(result -> {
                    // The list is replaced only when more than one message comes back, so 0 or 1
                    // results keep the current list and skip the refresh; the count is logged
                    // either way.
                    if (result.size() > 1) {
                        messages.clear();
                        messages.addAll(result);
                        view.refresh();
                    }
                    Logger.log("ConversionSearchFragment", result.size() + "");
                }, throwable -> throwable.printStackTrace());
        disposables.add(disposable );
    }

    /**
     * Searches upward from the current time, so the newest 50 matches come first.
     */
    @Override
    public void searchMessages(String userName, String query) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<List<XsyMessage>>() {
            @Override
            public void subscribe(ObservableEmitter<List<XsyMessage>> e) throws Exception {
                try {
                    e.onNext(AppInstance.getInstance().getChatManager().getConversation(userName).searchMessages(query.trim(),
                            System.currentTimeMillis(),
                            50,
                            null,
                            XsyImConversation.EMSearchDirection.UP));
                    e.onComplete();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    e.onNext(new ArrayList<>());
                    e.onComplete();
                }


            }
        })
                .compose(RxUtils.transformer())
                .subscribe(result -> {
                    // Unlike the older and newer searches, this one replaces the list for any
                    // result size, including an empty one.
                    messages.clear();
                    messages.addAll(result);
                    Logger.log("ConversionSearchFragment", result.size() + "");
                    view.refresh();
                });
        disposables.add(disposable );
    }

    /**
     * Searches downward (newer) from the given time for at most 50 matches, with the same rule of
     * more than one result before the list is replaced.
     */
    @Override
    public void searchNewerMessages(String userName, String query, long time) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<List<XsyMessage>>(){

            @Override
            public void subscribe(ObservableEmitter<List<XsyMessage>>  e) throws Exception {


                e.onNext(AppInstance.getInstance().getChatManager().getConversation(userName).searchMessages(query.trim(),
                        time,
                        50,
                        null,
                        XsyImConversation.EMSearchDirection.DOWN));
                e.onComplete();
            }
        })
                .compose(RxUtils.transformer())
                .subscribe(result -> {
                    if (result.size() > 1) {
                        messages.clear();
                        messages.addAll(result);
                        view.refresh();
                    }
                    Logger.log("ConversionSearchFragment", result.size() + "");
                }, throwable -> throwable.printStackTrace());
        // Tracked so that unsubscribe cancels a search that is still pending, along with its
        // refresh.
        disposables.add(disposable );
    }
}
