package lib.common.event;

/**
 * 总线上的通用消息，code 区分含义（如 3 退出登录、24 禁言状态变化、40 跳到聊天页）。
 * content 是附带的文字内容，如 29 要发送的图片路径。
 */
public class EventMessage {

    public int code;
    public String content;

    public EventMessage(int code) {
        this.code = code;
    }
}
