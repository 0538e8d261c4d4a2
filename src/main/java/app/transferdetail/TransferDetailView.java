/*
 * View for one transfer's details; shows the loaded info and a successful draw.
 */
package app.transferdetail;

import messager.app.im.pojo.redpacket.TransferInfo;

import app.core2.mvp.base.BaseView;

public interface TransferDetailView extends BaseView<TransferDetailPresenter> {

    void showTransferInfo(TransferInfo info);

    void showTransferSuccess();
}
