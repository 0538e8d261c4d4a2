/*
 * Drives the transfer-detail screen: loads a transfer's details by token and acts on it through
 * the shared repository. Drawing and rejecting both call loadTransferInfo again on success, which
 * refreshes the view with the new state. Collect and request calls pass a leading 0 and the
 * formatted float amount, with no callback. Callbacks are tracked in one CompositeDisposable that
 * unsubscribe disposes.
 */
package app.transferdetail;

import app.common.FormatUtils;
import app.core2.support.callback.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;

import client.app.StringIds;

import messager.app.im.model.ImDataRepository;
import messager.app.im.pojo.redpacket.TransferInfo;

public class TransferDetailPresenterImpl implements TransferDetailPresenter {

    public TransferDetailView view;
    public ImDataRepository repository;
    public CompositeDisposable disposables;

    public TransferDetailPresenterImpl(TransferDetailView view) {
        this.view = view;
        view.setPresenter(this);
        repository = ImDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    @Override
    public void collectTransfer(String userId, String token, float money, String note) {
        // Nothing is reported back: with no callback, neither outcome reaches the view.
        repository.sendTransferCollect(0, userId, token, FormatUtils.formatDecimal(money), note);
    }

    @Override
    public void sendTransferRequest(String userId, float money, String token, String note) {
        repository.sendTransfer(0, userId, token, FormatUtils.formatDecimal(money), note);
    }

    @Override
    public void loadTransferInfo(final String token) {
        ResultCallback<TransferInfo> callback = new ResultCallback<TransferInfo>() {
            @Override
            public void onSuccess(TransferInfo data) {
                view.showTransferInfo(data);
            }

            @Override
            public void onError(Throwable t) {
                // The base error handling runs first, then the view's loading indicator is hidden
                // through hindeLoading.
                super.onError(t);
                view.hindeLoading();
            }
        };
        repository.getTransferInfo(token, callback);
        disposables.add(callback);
    }

    @Override
    public void drawRedPacket(final String token) {
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // data is unboxed here, so a null Boolean would throw NullPointerException; only
                // true counts as success.
                if (data) {
                    view.showTransferSuccess();
                    // Reloading registers a second callback in disposables, so the refresh is
                    // cancelled too if unsubscribe comes first.
                    loadTransferInfo(token);
                } else {
                    view.showMsg(StringIds.error_transfer);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                view.hindeLoading();
            }
        };
        repository.drawSingleRedPacket(token, callback);
        disposables.add(callback);
    }

    @Override
    public void rejectTransfer(final String token, String userId, float amount, String note) {
        // Raw ResultCallback type; onSuccess ignores the Boolean and only reloads, and failures go
        // to the default onError.
        ResultCallback callback = new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                loadTransferInfo(token);
            }
        };
        repository.transferReject(token, userId, FormatUtils.formatDecimal(amount), note, callback);
        disposables.add(callback);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // disposables is a public field, so it is null-checked before disposing.
        if (disposables != null) {
            disposables.dispose();
        }
        view = null;
    }
}
