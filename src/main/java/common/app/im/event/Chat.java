/*
 * A Parcelable value object that carries a conversation or profile target between screens. Every
 * constructor chains to the three-argument one, which strips any domain from the id so chatId and
 * account hold only the local part. getJid rebuilds a full address from chatId and type using the
 * lower-cased app id. Many getters and setters are aliases over the same few fields, so a value
 * written under one name is read under another. Parcelling writes every field in one fixed order,
 * and the Parcel constructor reads them back in that order.
 */
package common.app.im.event;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Locale;

import app.common.util.ApiConfig;

/**
 * 打开一个会话（或会话相关页面）的参数：type 0 单聊、1 群聊；chatId 为对方账号或群号，name、ico 为显示的名字与头像。
 * 会话的 JID：单聊 chatId@应用域，群聊 chatId@muc.应用域（应用域即 ApiConfig 的 appid，小写）。
 * chatType 是附加标记：从群成员进入个人资料时为 1（见 Chat(String,int,String)），机器人会话为 1（见 Chat(int,String,String,boolean)）。
 * 建群、拉人后进入群会话时带 operation（0 建群，1 邀请，3 进群）、被邀请的人 invitePeople、邀请号 inviteId 与群主 owner；
 * 其余会话 operation 为 -1。
 */
public class Chat implements Parcelable {
    /**
     * Only 1 counts as a group: isGroup, isGroupChat and getJid all test type == 1, so any other
     * value is treated as a single chat.
     */
    public int type;
    public String chatId;
    public String name;
    public String ico;
    /**
     * The constructors set this equal to the stripped chatId.
     */
    public String account;
    public int chatType;
    /** 从哪里进入：1 从群会话进入。 */
    public int source;
    /** 当前用户在群中的角色：1 群主或管理员。 */
    public int role;
    /** 群是否允许成员互加好友：1 允许。 */
    public int canFriend;
    public String groupId;
    public int operation = -1;
    public String invitePeople;
    public String inviteId;
    public String owner;
    /**
     * This class has no getter for mediaFlag or flag; they are written by setters and carried by
     * the parcel.
     */
    public int mediaFlag;
    public int flag;
    /**
     * These have no setter; they are assigned through the public fields and survive parcelling as
     * one byte each.
     */
    public boolean living;
    public boolean readOnly;

    public Chat(int type, String chatId, String name) {
        this.type = type;
        // the conversation list hands in its conversation id (a JID); a chat is addressed by the local part
        this.chatId = parseId(chatId);
        // account starts out identical to chatId, e.g. "alice@host" gives "alice" for both.
        this.account = this.chatId;
        this.name = name;
    }

    public Chat(int type, String chatId, String name, String ico) {
        this(type, chatId, name);
        this.ico = ico;
    }

    /** robot 为 true 时是机器人（客服）会话。 */
    public Chat(int type, String chatId, String name, boolean robot) {
        this(type, chatId, name);
        this.chatType = robot ? 1 : 0;
    }

    /** 在会话 sessionId 中点开成员 account 的资料：chatType 1 表示会话是群聊。 */
    public Chat(String sessionId, int chatType, String account) {
        // The profile target is a single chat (type 0) addressed by the member's account, and its
        // name stays null.
        this(0, account, null);
        this.chatType = chatType;
        // groupId is kept only when chatType is 1, so a profile opened from a single chat carries
        // no group.
        this.groupId = chatType == 1 ? sessionId : null;
    }

    /** 建群或拉人后进入群会话。 */
    public Chat(String groupId, String groupName, String invitePeople, int operation) {
        this(1, groupId, groupName);
        this.groupId = groupId;
        this.invitePeople = invitePeople;
        this.operation = operation;
    }

    public Chat(String groupId, String groupName, String invitePeople, int operation, String inviteId, String owner) {
        this(groupId, groupName, invitePeople, operation);
        this.inviteId = inviteId;
        this.owner = owner;
    }

    /** JID 的本地部分（@ 之前），没有 @ 时原样返回。 */
    public static String parseId(String jid) {
        if (jid == null) {
            return null;
        }
        int at = jid.indexOf('@');
        // Splits at the first @, so "a@b@c" gives "a".
        return at < 0 ? jid : jid.substring(0, at);
    }

    /** 单聊 JID：account@应用域。 */
    public static String singleKey(String jid) {
        // Any domain already on the input is replaced: "bob@old" becomes "bob@" plus the current
        // app domain.
        return parseId(jid) + "@" + domain();
    }

    /** 群聊 JID：群号@muc.应用域。 */
    public static String groupKey(String jid) {
        // Same replacement as singleKey, with "muc." in front of the domain.
        return parseId(jid) + "@muc." + domain();
    }

    /** 应用域：appid 的小写（XMPP 域名不分大小写，聊天服务按小写比较）。 */
    private static String domain() {
        // Locale.ROOT keeps the lower-casing independent of the device language, for example of
        // Turkish rules for the letter I.
        return ApiConfig.getAppId().toLowerCase(Locale.ROOT);
    }

    /**
     * Alias of groupKey: "88" becomes "88@muc." plus the domain.
     */
    public static String getGroupConversationId(String groupId) {
        return groupKey(groupId);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isGroup() {
        return type == 1;
    }

    public boolean isGroupChat() {
        return type == 1;
    }

    /**
     * getChatId, getId, getTargetId, getConversationId, getSessionId and toMessageBody all return
     * this same stripped chatId.
     */
    public String getChatId() {
        return chatId;
    }

    public String getId() {
        return chatId;
    }

    public String getTargetId() {
        return chatId;
    }

    /** 会话 id（发消息的对象）：对方账号或群号。 */
    public String getConversationId() {
        return chatId;
    }

    public String getSessionId() {
        return chatId;
    }

    /** 作为消息接收方时的 id。 */
    public String toMessageBody() {
        return chatId;
    }

    public String getJid() {
        // An empty or null chatId gives "" instead of an address with nothing before the @.
        if (TextUtils.isEmpty(chatId)) {
            return "";
        }
        return type == 1 ? groupKey(chatId) : singleKey(chatId);
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return name;
    }

    public String getIco() {
        return ico;
    }

    public String getAccount() {
        return account;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getSource() {
        return source;
    }

    /**
     * setFromGroup and setFromType both write source.
     */
    public void setFromGroup(int fromGroup) {
        this.source = fromGroup;
    }

    public void setFromType(int fromType) {
        this.source = fromType;
    }

    /**
     * Reads role, the field that setRole and setOperatorRole both write.
     */
    public int getAdminFlag() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setOperatorRole(int role) {
        this.role = role;
    }

    /**
     * Reads canFriend.
     */
    public int getFocusFlag() {
        return canFriend;
    }

    public void setCanFriend(int canFriend) {
        this.canFriend = canFriend;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getOperation() {
        return operation;
    }

    /** 被邀请的人（服务器给的 invitePeople）。 */
    public String getMemberIds() {
        return invitePeople;
    }

    /**
     * Returns the same invitePeople string as getMemberIds.
     */
    public String getMemberNames() {
        return invitePeople;
    }

    public String getInviteId() {
        return inviteId;
    }

    public String getOwner() {
        return owner;
    }

    public void setMediaFlag(int mediaFlag) {
        this.mediaFlag = mediaFlag;
    }

    /**
     * setMarked and setFlag both write flag.
     */
    public void setMarked(int marked) {
        this.flag = marked;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean isLiving() {
        return living;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel has no field names, so
     * a field added on one side only would shift every later value.
     */
    protected Chat(Parcel in) {
        type = in.readInt();
        chatId = in.readString();
        name = in.readString();
        ico = in.readString();
        account = in.readString();
        chatType = in.readInt();
        source = in.readInt();
        role = in.readInt();
        canFriend = in.readInt();
        groupId = in.readString();
        operation = in.readInt();
        invitePeople = in.readString();
        inviteId = in.readString();
        owner = in.readString();
        mediaFlag = in.readInt();
        flag = in.readInt();
        // A boolean is stored as a byte, and any non-zero byte reads as true.
        living = in.readByte() != 0;
        readOnly = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(chatId);
        dest.writeString(name);
        dest.writeString(ico);
        dest.writeString(account);
        dest.writeInt(chatType);
        dest.writeInt(source);
        dest.writeInt(role);
        dest.writeInt(canFriend);
        dest.writeString(groupId);
        dest.writeInt(operation);
        dest.writeString(invitePeople);
        dest.writeString(inviteId);
        dest.writeString(owner);
        dest.writeInt(mediaFlag);
        dest.writeInt(flag);
        dest.writeByte((byte) (living ? 1 : 0));
        dest.writeByte((byte) (readOnly ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are among the contents.
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<Chat> CREATOR = new Creator<Chat>() {
        @Override
        public Chat createFromParcel(Parcel in) {
            return new Chat(in);
        }

        @Override
        public Chat[] newArray(int size) {
            return new Chat[size];
        }
    };

    @Override
    public String toString() {
        // Leaves out ico, account, invitePeople, owner and the flag fields.
        return "Chat{type=" + type + ", chatId=" + chatId + ", name=" + name + ", chatType=" + chatType + ", groupId=" + groupId
                + ", operation=" + operation + ", inviteId=" + inviteId + "}";
    }
}
