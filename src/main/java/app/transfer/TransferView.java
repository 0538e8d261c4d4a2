/*
 * View for the transfer screen; shows a send result and the recipient's user information.
 */
package app.transfer;

import common.app.im.model.entity.Friends;

import app.core2.mvp.base.BaseView;

import messager.app.im.pojo.redpacket.RedPaketSBack;

public interface TransferView extends BaseView<TransferPresenter> {

    void showTransferResult(RedPaketSBack result);

    void showUserInfo(Friends friends);
}
