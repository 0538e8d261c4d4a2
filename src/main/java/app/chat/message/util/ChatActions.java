/*
 * Declares what a chat screen can ask of its presenter: sending notices, receipts, invitations,
 * products and revocations, loading user or group details and red packets, checking mute status,
 * and filling member name and avatar views. ChatPresenter implements it, mostly by passing each
 * call to the data repository.
 */
package app.chat.message.util;

import androidx.collection.ArrayMap;

import android.widget.ImageView;
import android.widget.TextView;

import common.app.im.event.Chat;
import common.app.im.pojo.GoodsSend;

import app.core2.mvp.base.BasePresenter;

import messager.app.im.pojo.NameIco;

import org.tigase.messenger.chat.XsyMessage;

public interface ChatActions extends BasePresenter {
    void sendLocalNotice(int status, String noticeText, String chanelId);

    void setChat(Chat chatMSG);

    /**
     * The sender is looked up within the message's chat. The resolved name and avatar go into
     * title and headSculpture and are cached in memberMap under the sender id.
     */
    void showMemberInfo(TextView title, ImageView headSculpture, XsyMessage message, ArrayMap<String, NameIco> memberMap);

    void sendCollectMsg(int mMsgId, String fromId, String toId, String bodyType);

    void sendReadPacketReceive(int msgId, String toId, String id, String extraType);

    void sendInvateMember(int msgId, String toId, String extraType);

    void sendProduct(String title, GoodsSend goods, boolean active);

    void sendInvitateGroupConfim(String userId, String groupId, String userNickName, String extraType);

    /**
     * In the implementation, an mMsgId of 1 resolves the chat as a group and any other value
     * resolves it as a single chat.
     */
    void revokeMessage(int mMsgId,String toId, String id, String messageBody);

    /**
     * When tag is true, id is treated as a group id; otherwise it is a user id.
     */
    void loadUserInfo(String groupId, boolean tag); //查询用户昵称

    void sendCreateGroup(int msgId, String toId, String extraType);

    void sendGroupReadPacketReceive(int msgId, String toId, String id, String extraType,String userNickName);

    void checkMuteStatus(String groupId);

    void loadRedPacket(XsyMessage message, String id);

    void showUserName(String jid, TextView showName, ArrayMap<String, NameIco> memberMap);
}
