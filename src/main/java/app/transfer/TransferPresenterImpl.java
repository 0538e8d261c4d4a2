/*
 * Sends money transfers and loads a recipient's details through the shared repository.
 * sendTransfer parses the amount text, formats it and passes the repository's result to the view.
 * loadUserInfo hands the fetched friend record to the view. Tracked callbacks go into one
 * CompositeDisposable that unsubscribe disposes.
 */
package app.transfer;

import common.app.im.model.entity.Friends;

import app.common.FormatUtils;
import app.common.util.Logger;
import app.core2.support.callback.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;

import client.app.StringIds;

import messager.app.im.model.ImDataRepository;
import messager.app.im.pojo.redpacket.RedPaketSBack;

public class TransferPresenterImpl implements TransferPresenter {

    public TransferView view;
    public ImDataRepository repository;
    public CompositeDisposable disposables;

    /**
     * repository and disposables are set only after view.setPresenter, so the view must not call
     * back into the presenter from setPresenter.
     */
    public TransferPresenterImpl(TransferView view) {
        this.view = view;
        view.setPresenter(this);
        repository = ImDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    @Override
    public void sendTransfer(String userId, String money, String note) {
        // Logs the user id, amount and note joined by tabs under a fixed tag.
        Logger.debug("TransferSnedPresenter", userId + "\t" + money + "\t" + note);
        String tip = view.getContext().getString(StringIds.hold_on);

        // The view and a hold-on tip go to the callback constructor; the result object is passed
        // to showTransferResult unchanged.
        ResultCallback<RedPaketSBack> callback = new ResultCallback<RedPaketSBack>(this.view, tip) {
            @Override
            public void onSuccess(RedPaketSBack data) {
                view.showTransferResult(data);
            }
        };
        // Double.parseDouble throws NumberFormatException on non-numeric text, so the amount must
        // already be a number. Double precision applies: "0.1" becomes the nearest double before
        // formatting.
        repository.sendTransfer(userId, FormatUtils.formatDecimal(Double.parseDouble(money)), note, callback);
        disposables.add(callback);
    }

    @Override
    public void sendTransferToUser(String userId, String amount, String note, String transferId) {
        // This overload gets a leading 0 and no callback, so nothing is tracked in disposables and
        // no result reaches the view; a non-numeric amount still throws during parsing.
        repository.sendTransfer(0, userId, note, FormatUtils.formatDecimal(Double.parseDouble(amount)), transferId);
    }

    @Override
    public void loadUserInfo(String userId) {
        ResultCallback<Friends> callback = new ResultCallback<Friends>() {
            @Override
            public void onSuccess(Friends data) {
                view.showUserInfo(data);
            }
        };
        repository.getUserInfo(userId, callback);
        disposables.add(callback);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        disposables.dispose();
        view = null;
    }
}
