/*
 * Loads the blocked users from ImDataRepository, sorts them by pinyin initial through an
 * Observable, and copies the result into the list handed to the constructor before asking the view
 * to refresh. start triggers the load. The repository callback and each sort subscription share
 * one CompositeDisposable, so destroy cancels them together and then drops the view.
 */
package app.blacklist.presenter;

import android.text.TextUtils;

import common.app.im.model.entity.BlackUser;

import app.core.util.PinyinHelper;
import core.base.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

import app.core2.support.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import messager.app.im.model.ImDataRepository;

/**
 * 黑名单
 */

@SuppressWarnings("unchecked")
public class BlackListPresenterImpl implements BlackListPresenter {

    public BlackListView view;

    public ImDataRepository repository;
    /**
     * Holds the repository callback and every sort subscription so destroy can dispose them at
     * once.
     */
    public CompositeDisposable disposables;

    /**
     * 黑名单列表数据
     */
    public List<BlackUser> blackUsers;

    public BlackListPresenterImpl(BlackListView view, List<BlackUser> blackUser) {

        this.view = view;
        // The presenter registers itself with the view during construction, before any load runs.
        view.setPresenter(this);

        // Kept by reference; results are written into this same list rather than replacing it.
        this.blackUsers = blackUser;

        repository = ImDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {
        loadBlackUsers();
    }

    /**
     * 获取黑名单联系人
     */
    public void loadBlackUsers() {
        ResultCallback<List<BlackUser>> callback = new ResultCallback<List<BlackUser>>() {
            @Override
            public void onResult(List<BlackUser> result) {
                disposables.add(buildSortedObservable(result).subscribe(sortedUsers -> {
                    // Clear then addAll keeps the list object passed to the constructor, so anyone
                    // holding it sees the new contents when refresh runs. An error from sorting
                    // leaves both the list and the view untouched.
                    blackUsers.clear();
                    blackUsers.addAll(sortedUsers);
                    view.refresh();
                }, throwable -> {
                }));
            }
        };
        repository.getBlackUser(callback);
        // Adding the callback here lets destroy dispose it along with the sort subscriptions.
        disposables.add(callback);
    }

    @Override
    public void destroy() {
        // Once disposed, a CompositeDisposable in RxJava disposes any disposable added to it
        // afterwards instead of keeping it.
        disposables.dispose();
        view = null;
    }

    /**
     * 构造sorted观察者
     */
    public final Observable<List<BlackUser>> buildSortedObservable(List<BlackUser> users) {
        return Observable.create((ObservableOnSubscribe<List<BlackUser>>) emitter -> {
            List<BlackUser> sortUsers = new ArrayList<>();
            ArrayList<BlackUser> otherSideUsers = new ArrayList<>();
            boolean hasOtherSide = false;
            for (int i = 0; i < users.size(); i++) {
                BlackUser user = users.get(i);
                if (TextUtils.isEmpty(user.firstPinYin)) {
                    // Fills a missing initial from the pinyin of the nickname; this changes the
                    // BlackUser objects passed in.
                    user.firstPinYin = PinyinHelper.getFirstLetter(PinyinHelper.toPinyin(user.nickName));
                }
                char firstLetter = user.firstPinYin.charAt(0);
                // True only for ASCII letters A to Z and a to z; a character between the two
                // ranges, such as '[', fails the middle test.
                if (firstLetter >= 'A' && (firstLetter <= 'Z' || firstLetter >= 'a') && firstLetter <= 'z') {
                    sortUsers.add(user);
                } else {
                    // Any other initial, such as a digit, is rewritten to '#' and set aside in its
                    // original order.
                    user.firstPinYin = "#";
                    hasOtherSide = true;
                    otherSideUsers.add(user);
                }
            }
            // Uses BlackUser's own natural ordering, and non-letter users go after the sorted
            // ones, so initials B, 3, A come out as A, B, #.
            Collections.sort(sortUsers);
            if (hasOtherSide) {
                sortUsers.addAll(otherSideUsers);
            }
            otherSideUsers.clear();
            // Emits one list to the subscriber in loadBlackUsers.
            emitter.onNext(sortUsers);
        }).compose(RxUtils.schedulerTransformer());
    }
}
