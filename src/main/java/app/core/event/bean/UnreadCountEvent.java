/*
 * Carries two unread counts as public, mutable ints set through the constructor.
 */
package app.core.event.bean;

/**
 * 未读数事件。count 是主未读数（用于首页聊天角标），newCount 是附带的第二个未读数（如未读通知数），没有时为 0。
 */
public class UnreadCountEvent {

    public int count;
    public int newCount;

    public UnreadCountEvent(int count, int newCount) {
        this.count = count;
        this.newCount = newCount;
    }
}
