/*
 * Presenter contract for sending a transfer to a user and loading that user's information.
 */
package app.transfer;

import app.core2.mvp.base.BasePresenter;

public interface TransferPresenter extends BasePresenter {

    void sendTransfer(String userId, String amount, String note);

    void sendTransferToUser(String userId, String amount, String note, String transferId);

    //获取用户信息
    void loadUserInfo(String userId);
}
