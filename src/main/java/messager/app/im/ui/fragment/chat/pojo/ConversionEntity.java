/*
 * Pairs a conversation with the display data fetched for it, and orders list rows by the time of
 * each conversation's newest message.
 */
package messager.app.im.ui.fragment.chat.pojo;

import org.tigase.messenger.chat.XsyImConversation;
import org.tigase.messenger.chat.XsyMessage;

import java.util.Collections;
import java.util.List;

/**
 * 会话列表的一行：会话本身，加上取到的名称、头像和（群聊的）人数。
 * mName 为 null 表示名称还没有取过。
 */
public class ConversionEntity {

    public XsyImConversation mConversation;
    public String mName;
    public String mIco;
    public int mCount;

    /**
     * 按最后一条消息的时间排序，最新的在前；没有消息的排在最后。
     */
    public static void sortConByLastTime(List<ConversionEntity> entities) {
        // Comparing b before a gives newest first; for example, times 200, 0 and 500 sort as 500,
        // 200, 0.
        Collections.sort(entities, (a, b) -> Long.compare(lastTime(b), lastTime(a)));
    }

    public static long lastTime(ConversionEntity entity) {
        // A null conversation counts the same as one with no messages.
        XsyMessage last = entity.mConversation == null ? null : entity.mConversation.getLastMessage();
        return last == null ? 0 : last.getMsgTime();
    }
}
