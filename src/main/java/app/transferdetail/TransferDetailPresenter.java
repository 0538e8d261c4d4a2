/*
 * Presenter contract for one transfer identified by a token: load its details, or collect,
 * request, draw or reject it.
 */
package app.transferdetail;

import app.core2.mvp.base.BasePresenter;

public interface TransferDetailPresenter extends BasePresenter {

    /**
     * Amounts are floats here, unlike the String amounts of the transfer screen.
     */
    void collectTransfer(String userId, String token, float money, String note);

    //转账请求
    void sendTransferRequest(String userId, float money, String token, String note);

    void loadTransferInfo(String token);

    //领取转账
    void drawRedPacket(String token);

    //退款转账
    void rejectTransfer(String token, String userId, float amount, String note);

}
