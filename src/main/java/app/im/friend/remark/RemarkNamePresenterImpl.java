/*
 * Changes a friend's remark name through ImDataRepository and reports the outcome to
 * RemarkNameView with a message and, on success, a refresh. Every callback is kept in one
 * CompositeDisposable, so onDestroy can dispose all pending requests at once before dropping the
 * view.
 */
package app.im.friend.remark;

import common.app.im.model.entity.Friends;

import app.core2.support.callback.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;

import app.im.StringIds;

import messager.app.im.model.ImDataRepository;

public class RemarkNamePresenterImpl implements RemarkNamePresenter {
    public ImDataRepository repository;
    public RemarkNameView view;
    public CompositeDisposable requests;

    public RemarkNamePresenterImpl(RemarkNameView view) {
        this.view = view;
        view.setPresenter(this);

        this.repository = ImDataRepository.getInstance();
        this.requests = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        this.requests.dispose();
        this.view = null;
    }

    @Override
    public void updateRemarkName(final Friends friends, final String remarkName) {

        // On success, the Friends object passed in is changed in place before the view refreshes,
        // so the refresh sees the new name; a failure leaves it unchanged.
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (result) {
                    friends.remarkName = remarkName;
                    view.showMsg(StringIds.update_nickName_sucess);
                    view.refreshRemarkName();
                } else {
                    view.showMsg(StringIds.update_nickName_fail);
                }
            }
        };
        repository.reMarkUserName(friends, remarkName, callback);
        // The callback is added to requests, which compiles only because ResultCallback is a
        // Disposable.
        requests.add(callback);
    }
}
