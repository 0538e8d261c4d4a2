package org.tigase.messenger.chat;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import im.client.core.AppInstance;

/**
 * One conversation of the IM SDK: with a user (id uid@domain) or a group (gid@muc.domain). Holds
 * its messages, oldest first; changes are written to the SDK's message store.
 * The one-letter methods are the names the app calls (the SDK jar was shrunk).
 */
public class XsyImConversation {

    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    public enum EMSearchDirection {UP, DOWN}

    public final String conversationId;
    public final String targetId;
    public boolean group;
    public boolean robot;
    public boolean groupAtMe;
    public final List<XsyMessage> messages = new ArrayList<>();

    public XsyImConversation(String conversationId, boolean group) {
        this.conversationId = conversationId;
        this.targetId = conversationId.contains("@") ? conversationId.substring(0, conversationId.indexOf('@')) : conversationId;
        this.group = group;
        this.robot = "robot".equals(targetId);
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getUserId() {
        return conversationId;
    }

    /** The other user's or the group's account id. */
    public String getTargetId() {
        return targetId;
    }

    public String getChatId() {
        return targetId;
    }

    public String getOwnerId() {
        return targetId;
    }

    /** 0 the system (robot) conversation, 1 a single chat, 2 a group chat. */
    public int getType() {
        return robot ? 0 : group ? 2 : 1;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isRobot() {
        return robot;
    }

    public void setRobot(boolean robot) {
        this.robot = robot;
    }

    public boolean isGroupAtMe() {
        return groupAtMe;
    }

    public void setGroupAtMe(boolean groupAtMe) {
        this.groupAtMe = groupAtMe;
    }

    /** Marked by the user; this SDK keeps no marks. */
    public boolean isMarked() {
        return false;
    }

    /** The group form: the chat screens read it so (group rows, receipts and notices; single-chat burn and read marks otherwise). */
    public boolean isActive() {
        return group;
    }

    public synchronized List<XsyMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public List<XsyMessage> getMessages() {
        return getAllMessages();
    }

    public List<XsyMessage> getLoadedMessages() {
        return getAllMessages();
    }

    public synchronized int getMessageCount() {
        return messages.size();
    }

    public int getAllMsgCount() {
        return getMessageCount();
    }

    public synchronized XsyMessage getFirstMessage() {
        return messages.isEmpty() ? null : messages.get(0);
    }

    public synchronized XsyMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadCount() {
        int count = 0;
        for (XsyMessage message : messages) {
            if (!message.read) {
                count++;
            }
        }
        return count;
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).msgId != null && messages.get(i).msgId.equals(msgId)) {
                return i;
            }
        }
        return -1;
    }

    /** The message with this id; markAsRead marks it read. */
    public synchronized XsyMessage getMessage(String msgId, boolean markAsRead) {
        int index = indexOf(msgId);
        if (index < 0) {
            return null;
        }
        XsyMessage message = messages.get(index);
        if (markAsRead && !message.read) {
            message.read = true;
            store(message);
        }
        return message;
    }

    /** Up to count messages older than the one with startMsgId (or the newest when it is empty). */
    public synchronized List<XsyMessage> loadMessages(String startMsgId, int count) {
        int end = TextUtils.isEmpty(startMsgId) ? messages.size() : Math.max(indexOf(startMsgId), 0);
        return new ArrayList<>(messages.subList(Math.max(0, end - count), end));
    }

    /** Adds the message in time order, or replaces the stored one with the same id. */
    public void addMessage(XsyMessage message) {
        synchronized (this) {
            int index = indexOf(message.msgId);
            if (index >= 0) {
                message.dbId = messages.get(index).dbId;
                messages.set(index, message);
            } else {
                if (message.dbId > 0) {
                    // already stored in another conversation (e.g. a notice copied into every group)
                    message = XsyMessage.GSON.fromJson(XsyMessage.GSON.toJson(message), XsyMessage.class);
                    message.dbId = 0;
                }
                message.conversationId = conversationId;
                int at = messages.size();
                while (at > 0 && messages.get(at - 1).time > message.time) {
                    at--;
                }
                messages.add(at, message);
            }
        }
        store(message);
        AppInstance.getInstance().getChatManager().onConversationChanged(this, true);
    }

    public void updateMessage(XsyMessage message) {
        synchronized (this) {
            int index = indexOf(message.msgId);
            if (index >= 0) {
                message.dbId = messages.get(index).dbId;
                messages.set(index, message);
            } else {
                return;
            }
        }
        store(message);
        AppInstance.getInstance().getChatManager().onMessageStateChanged(message);
    }

    /** Removes the message with this message id (or local row id). */
    public void removeMessage(String id) {
        XsyMessage removed = null;
        synchronized (this) {
            for (int i = 0; i < messages.size(); i++) {
                XsyMessage message = messages.get(i);
                if (id != null && (id.equals(message.msgId) || id.equals(String.valueOf(message.dbId)))) {
                    removed = messages.remove(i);
                    break;
                }
            }
        }
        if (removed != null) {
            AppInstance.getInstance().getChatManager().deleteStored(removed);
            AppInstance.getInstance().getChatManager().onConversationChanged(this, false);
        }
    }

    /** Removes the message with this local row id. */
    public void removeMessage(long dbId) {
        removeMessage(String.valueOf(dbId));
    }

    /** Marks read every message up to and including the one with this id. */
    public void markReadTo(String msgId) {
        List<XsyMessage> changed = new ArrayList<>();
        synchronized (this) {
            int index = indexOf(msgId);
            for (int i = 0; i <= index; i++) {
                if (!messages.get(i).read) {
                    messages.get(i).read = true;
                    changed.add(messages.get(i));
                }
            }
        }
        for (XsyMessage message : changed) {
            store(message);
        }
    }

    public void markAllMessagesAsRead() {
        XsyMessage last = getLastMessage();
        if (last != null) {
            markReadTo(last.msgId);
        }
        groupAtMe = false;
    }

    /**
     * Whether a message with this body text, whose attribute JSON holds both given pieces, from
     * this sender is already stored.
     */
    public synchronized boolean containsMessage(String content, String msgIdPart, String typePart, String sender) {
        for (XsyMessage message : messages) {
            String text = message.body == null ? null : message.body.text;
            String attributes = XsyMessage.GSON.toJson(message.attributes);
            if (TextUtils.equals(content, text) && attributes.contains(msgIdPart) && attributes.contains(typePart)
                    && TextUtils.equals(sender, message.fromId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Up to max messages whose text holds the keyword, sent before (UP) or after (DOWN) time, by
     * the given sender when it is not null; newest first for UP.
     */
    public synchronized List<XsyMessage> searchMessages(String keyword, long time, int max, String from,
                                                       EMSearchDirection direction) {
        List<XsyMessage> found = new ArrayList<>();
        for (int i = 0; i < messages.size() && found.size() < max; i++) {
            XsyMessage message = messages.get(direction == EMSearchDirection.UP ? messages.size() - 1 - i : i);
            boolean inRange = direction == EMSearchDirection.UP ? message.time <= time : message.time >= time;
            String text = message.body == null ? null : message.body.text;
            if (inRange && text != null && text.contains(keyword) && (from == null || from.equals(message.fromId))) {
                found.add(message);
            }
        }
        return found;
    }

    public synchronized void clear() {
        messages.clear();
    }

    private void store(XsyMessage message) {
        AppInstance.getInstance().getChatManager().store(message);
    }

    // ---- short names as the app calls them ----

    public String conversationId() {
        return conversationId;
    }


}
