/*
 * Models one IM message: its kind, direction, delivery state, sender and target ids, a
 * MessageBody, and a string-keyed attribute map, all serialized to JSON with one shared Gson.
 * Static factories build outgoing messages from the current user, where file-based ones read the
 * name and size from disk, and incoming messages addressed to the current user. copy clones a
 * message through JSON to forward it. The attribute getters normalize numbers and text, so a value
 * reads back the same whether it was set in memory or restored from JSON. The conversation id can
 * be stored in a field; when it is empty, getConversationId derives it, and the sender, target and
 * chat-type setters clear it.
 */
package org.tigase.messenger.chat;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import im.client.core.AppInstance;
import xmpp.client.core.LoginCallback;

/**
 * A chat message of the IM SDK: kind, direction, sender and target account (a user or a group id),
 * a body, and an attribute map (MSG_TYPE and the app's other keys) that travels with it as JSON.
 * The one- and two-letter methods at the end are the names the app calls (the SDK jar was shrunk).
 */
public class XsyMessage implements java.io.Serializable {

    public enum Type {TXT, IMAGE, FILE, VOICE, VIDEO, LOCATION, CMD}

    public enum ChatType {Chat, GroupChat, TopChat}

    public enum Direct {SEND, RECEIVE}

    public enum Status {SUCCESS, FAIL, INPROGRESS, CREATE}

    /**
     * With LONG_OR_DOUBLE, numbers inside Object-typed values such as attributes come back as Long
     * when whole and Double otherwise, so 5 round-trips as 5 rather than 5.0. HTML escaping is
     * off, so characters like < and & stay literal in the JSON.
     */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** Local row id in the message store, 0 until stored. */
    public long dbId;
    public String msgId;
    public String stanzaId;
    public String threadId;
    public Type type = Type.TXT;
    public ChatType chatType = ChatType.Chat;
    public Direct direct = Direct.SEND;
    public Status status = Status.CREATE;
    public String fromId;
    public String targetId;
    public String conversationId;
    public long time;
    public boolean offline;
    public boolean read;
    public boolean acked;
    public boolean listened;
    public String senderName;
    public String senderAvatar;
    /**
     * Insertion order is kept, so attributes serialize in the order they were put.
     */
    public Map<String, Object> attributes = new LinkedHashMap<>();
    public MessageBody body;

    /**
     * Transient fields are skipped by Gson and by Java serialization, so toString, copy and stored
     * JSON never carry the display name, selection flags or callbacks.
     */
    public transient String displayName;
    public transient boolean checked;
    public transient boolean selected;
    public transient LoginCallback statusCallback;
    public transient LoginCallback downloadCallback;

    public XsyMessage() {
        // A random UUID with its dashes removed and cut to 16 hex characters; stanzaId starts out
        // equal to it, and time is the creation moment in milliseconds.
        msgId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        stanzaId = msgId;
        time = System.currentTimeMillis();
    }

    // ---- factories ----

    public static XsyMessage createSendMessage(Type type) {
        XsyMessage message = new XsyMessage();
        message.type = type;
        message.direct = Direct.SEND;
        // Own messages start read, so they never count toward a conversation's unread total; the
        // status stays CREATE until sending updates it.
        message.read = true;
        message.fromId = AppInstance.getInstance().getUserId();
        message.body = new MessageBody();
        return message;
    }

    public static XsyMessage createReceiveMessage(Type type, String from) {
        XsyMessage message = new XsyMessage();
        message.type = type;
        message.direct = Direct.RECEIVE;
        // Incoming messages are SUCCESS at once but unread by default, so they count as unread
        // until marked.
        message.status = Status.SUCCESS;
        message.fromId = from;
        message.targetId = AppInstance.getInstance().getUserId();
        message.body = new MessageBody();
        return message;
    }

    private static XsyMessage send(Type type, String to) {
        XsyMessage message = createSendMessage(type);
        // Every outgoing factory goes through here, so each one gets the current user as sender
        // and the given id as target.
        message.targetId = to;
        return message;
    }

    public static XsyMessage createText(String text, String to) {
        XsyMessage message = send(Type.TXT, to);
        message.body.text = text;
        return message;
    }

    public static XsyMessage createTxtSendMessage(String text, String to) {
        return createText(text, to);
    }

    public static XsyMessage createCmd(String action, String to) {
        XsyMessage message = send(Type.CMD, to);
        message.body.text = action;
        return message;
    }

    /** sendOriginal is kept as attribute "send_original". */
    public static XsyMessage createImage(String path, boolean sendOriginal, String to) {
        XsyMessage message = fileMessage(Type.IMAGE, path, to);
        message.putBoolean("send_original", sendOriginal);
        return message;
    }

    public static XsyMessage createVideo(String path, String thumb, int duration, String to) {
        XsyMessage message = fileMessage(Type.VIDEO, path, to);
        message.body.localThumb = thumb;
        message.body.length = duration;
        // videoLength takes the byte size that fileMessage read from the file.
        message.body.videoLength = message.body.size;
        return message;
    }

    public static XsyMessage createVoice(String path, int duration, String to) {
        XsyMessage message = fileMessage(Type.VOICE, path, to);
        message.body.length = duration;
        return message;
    }

    /** A voice message to be burnt after reading; voiceName names the voice change used. */
    public static XsyMessage createBurnVoice(String path, int duration, String to, String voiceName) {
        XsyMessage message = createVoice(path, duration, to);
        // An empty voiceName keeps the recorded file's own name.
        message.body.fileName = TextUtils.isEmpty(voiceName) ? message.body.fileName : voiceName;
        return message;
    }

    public static XsyMessage createFile(String path, String to) {
        return fileMessage(Type.FILE, path, to);
    }

    public static XsyMessage createLocation(float latitude, float longitude, String address, String to) {
        XsyMessage message = send(Type.LOCATION, to);
        message.body.latitude = latitude;
        message.body.longitude = longitude;
        message.body.address = address;
        // The address is also copied into the text, so text-based matching such as conversation
        // search and containsMessage sees it.
        message.body.text = address;
        return message;
    }

    /** A file already on the file server. */
    public static XsyMessage createOnlineFile(String url, String size, String name, String to) {
        XsyMessage message = send(Type.FILE, to);
        message.body.remoteUrl = url;
        message.body.fileName = name;
        // The size string goes through parseLong: "2048" gives 2048, "12.0" gives 12, and empty or
        // malformed text gives 0.
        message.body.size = parseLong(size);
        return message;
    }

    /** A video already on the file server; duration in seconds. */
    public static XsyMessage createOnlineVideo(String url, String thumb, String name, String to, String duration) {
        XsyMessage message = send(Type.VIDEO, to);
        message.body.remoteUrl = url;
        message.body.thumbUrl = thumb;
        message.body.fileName = name;
        // A fractional duration is cut toward zero, so "15.7" becomes 15 seconds.
        message.body.length = (int) parseLong(duration);
        return message;
    }

    private static XsyMessage fileMessage(Type type, String path, String to) {
        XsyMessage message = send(type, to);
        // A null path becomes an empty File so getName and length still work; a missing file
        // yields length 0.
        File file = new File(path == null ? "" : path);
        message.body.filePath = path;
        message.body.localUrl = path;
        message.body.fileName = file.getName();
        message.body.size = file.length();
        return message;
    }

    /** A new outgoing message with the same kind, chat, body and attributes (for forwarding). */
    public static XsyMessage copy(XsyMessage source) {
        // A JSON round trip gives a deep copy of body and attributes without the transient fields.
        // targetId, chatType and conversationId come over from the source, and setTo or
        // setTargetId clears the stored conversation id.
        XsyMessage message = GSON.fromJson(GSON.toJson(source), XsyMessage.class);
        // A throwaway message supplies a new id, stanza id and timestamp, so the forward is never
        // mistaken for the source in a conversation or the store.
        XsyMessage fresh = new XsyMessage();
        message.dbId = 0;
        message.msgId = fresh.msgId;
        message.stanzaId = fresh.stanzaId;
        message.time = fresh.time;
        message.direct = Direct.SEND;
        message.status = Status.CREATE;
        message.fromId = AppInstance.getInstance().getUserId();
        message.senderName = null;
        message.senderAvatar = null;
        message.read = true;
        message.acked = false;
        message.offline = false;
        return message;
    }

    static long parseLong(String value) {
        try {
            // Parsing through double accepts decimals and exponents and truncates, so "1e3" gives
            // 1000; an empty or malformed string gives 0 instead of throwing.
            return TextUtils.isEmpty(value) ? 0 : (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- attributes ----

    private static String str(Object value) {
        if (value == null) {
            return null;
        }
        // A Double holding a whole number prints without the fraction: 3.0 gives "3", while 2.5
        // stays "2.5", so ids read back as clean text.
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    public void putString(String key, String value) {
        attributes.put(key, value);
    }

    public void putExtra(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void putAttribute(String key, String value) {
        attributes.put(key, value);
    }

    /** Numbers are kept as text, like every other id the app puts here. */
    public void putAttribute(String key, int value) {
        attributes.put(key, String.valueOf(value));
    }

    public void putInt(String key, int value) {
        // putInt and putLong store numbers, while putAttribute with an int stores text;
        // getAttribute, getInt and getLong read either form.
        attributes.put(key, value);
    }

    public void putLong(String key, long value) {
        attributes.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        attributes.put(key, value);
    }

    public String getAttribute(String key) {
        return str(attributes.get(key));
    }

    public String getAttribute(String key, String def) {
        String value = str(attributes.get(key));
        return value == null ? def : value;
    }

    public String getStringAttribute(String key, String def) {
        return getAttribute(key, def);
    }

    public String getExtra(String key) {
        return getAttribute(key);
    }

    public String getExtra(String key, String def) {
        return getAttribute(key, def);
    }

    public String getExtraOrDefault(String key, String def) {
        return getAttribute(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        Object value = attributes.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Non-Boolean values are parsed as text: only "true" in any letter case gives true. A
        // missing key returns def.
        return value == null ? def : Boolean.parseBoolean(String.valueOf(value));
    }

    public long getLong(String key, long def) {
        Object value = attributes.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        // A text value goes through parseLong, so "42" gives 42, but unparseable text gives 0
        // rather than def.
        return value == null ? def : parseLong(String.valueOf(value));
    }

    public int getInt(String key) {
        // A missing key gives 0, and the long is narrowed to int.
        return (int) getLong(key, 0);
    }

    public Map<String, Object> getAttributes() {
        // Returns the live map, so callers' changes go straight into this message.
        return attributes;
    }

    public void setAttributes(Map<String, Object> attributes) {
        // The given map is copied, so later changes to the caller's map do not reach this message;
        // null yields an empty map.
        this.attributes = attributes == null ? new LinkedHashMap<>() : new LinkedHashMap<>(attributes);
    }

    // ---- body ----

    public MessageBody getBody() {
        return body;
    }

    public void setBody(MessageBody body) {
        this.body = body;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    // ---- kind, direction, state ----

    public Type getType() {
        return type;
    }

    public Type getMsgType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setMsgType(Type type) {
        this.type = type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
        // Clears the stored conversation id so the next getConversationId call derives it from the
        // new chat type.
        this.conversationId = null;
    }

    public Direct getDirect() {
        return direct;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public boolean isRead() {
        return read;
    }

    public void setUnread(boolean unread) {
        // Stores the inverse: setUnread(true) makes isRead false.
        this.read = !unread;
    }

    /** A sent message the other side has reported read. */
    public boolean isAcked() {
        return acked;
    }

    public boolean isListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    /** Came from the server's store (offline delivery or room history) rather than live. */
    public boolean isProcessed() {
        return offline;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setMessageStatusCallback(LoginCallback callback) {
        this.statusCallback = callback;
    }

    public void setDownloadCallback(LoginCallback callback) {
        this.downloadCallback = callback;
    }

    // ---- ids, people, time ----

    public String getId() {
        return msgId;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getUniqueId() {
        return msgId;
    }

    public String getMessageKey() {
        return msgId;
    }

    public String getStanzaId() {
        return stanzaId;
    }

    public String getServerId() {
        return stanzaId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
        this.conversationId = null;
    }

    public String getFrom() {
        return fromId;
    }

    public void setFrom(String from) {
        setFromId(from);
    }

    public String getFromUser() {
        return fromId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
        this.conversationId = null;
    }

    public String getTo() {
        return targetId;
    }

    public void setTo(String to) {
        setTargetId(to);
    }

    public String getSenderJid() {
        // The sender id gets the account domain unless it already carries one.
        return withDomain(fromId, false);
    }

    public String getFromJid() {
        return withDomain(fromId, false);
    }

    /** Id of the conversation: the other user's JID for a single chat, the room JID for a group. */
    public String getConversationId() {
        // A stored id wins; it is set by setConversationId or when a conversation adds the
        // message.
        if (!TextUtils.isEmpty(conversationId)) {
            return conversationId;
        }
        if (chatType == ChatType.GroupChat) {
            // For a group chat, the target is the room, qualified with the server domain.
            return withDomain(targetId, true);
        }
        // For a single chat, the peer is the target when sending and the sender when receiving.
        // For example, a message received from "u1" maps to "u1@" followed by the account domain.
        return withDomain(direct == Direct.SEND ? targetId : fromId, false);
    }

    public String getChatJid() {
        return getConversationId();
    }

    private static String withDomain(String id, boolean group) {
        // Empty ids, ids that already contain '@', and any id when no config is loaded are
        // returned unchanged.
        if (TextUtils.isEmpty(id) || id.contains("@") || AppInstance.getInstance().getConfig() == null) {
            return id;
        }
        return id + "@" + (group ? AppInstance.getInstance().getConfig().getServerDomain()
                : AppInstance.getInstance().getConfig().getAccountDomain());
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public String getSenderInfo() {
        return TextUtils.isEmpty(senderName) ? fromId : senderName;
    }

    public String getNick() {
        return getSenderInfo();
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getTimestamp() {
        return time;
    }

    public long getMsgTime() {
        return time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Gives the full JSON form through the shared Gson, without transient fields.
        return GSON.toJson(this);
    }

    // ---- short names as the app calls them ----

    public void setDirect(Direct direct) {
        this.direct = direct;
    }


    public long getDbId() {
        return dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }

    public void setStanzaId(String stanzaId) {
        this.stanzaId = stanzaId;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setConversationId(String conversationId) {
        // A non-empty value overrides derivation; null or empty makes getConversationId derive the
        // id again.
        this.conversationId = conversationId;
    }

}
