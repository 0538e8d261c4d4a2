/*
 * Event object built by its one constructor. The three fields are public and not final, so
 * receivers can still change them.
 */
package messager.app.im.pojo;

import org.tigase.messenger.chat.XsyMessage;

/**
 * 事件：离开会话时交给聊天服务的最后一条消息，服务把会话标为已读到这条；chatId 为会话，isGroup 表示群聊。
 */
public class DelXsyMsg {
    public XsyMessage mMessage;
    public String chatId;
    public boolean isGroup;

    public DelXsyMsg(XsyMessage message, String chatId, boolean isGroup) {
        this.mMessage = message;
        this.chatId = chatId;
        this.isGroup = isGroup;
    }
}
