/*
 * Two-method callback: the success branch receives the sent message, and the failure branch
 * receives no details.
 */
package messager.app.im.model.net.im_chat;

import org.tigase.messenger.chat.XsyMessage;

/**
 * 一条消息发送的结果：发出成功时 onSuccess 收到这条消息，失败时 onFail。
 */
public interface SendResultCallBack {
    void onSuccess(XsyMessage message);

    void onFail();
}
