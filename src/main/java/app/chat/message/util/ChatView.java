/*
 * Declares the screen callbacks that ChatPresenter drives: refreshing messages and icons after
 * provider notifications, and showing loaded groups, friends, red packets, QR errors and sent
 * products.
 */
package app.chat.message.util;

import common.app.im.model.entity.Friends;
import common.app.im.model.entity.ImGroup;

import app.core2.mvp.base.BaseView;

import messager.app.im.pojo.redpacket.RedPacketInfo;

import org.tigase.messenger.chat.XsyMessage;

public interface ChatView extends BaseView<ChatActions> {
    void refreshIcons();
    void refreshMessages();
    void showRedPacket(XsyMessage message, String id, RedPacketInfo redPacketInfo);
    void showGroup(ImGroup imGroup);
    void showFriend(Friends friends);
    void showQrError(String msg, String groupId);
    void onProductSent(XsyMessage message, boolean active);
}
