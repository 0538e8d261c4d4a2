/*
 * Static helpers that classify chat messages by reading attributes off an XsyMessage, mostly by
 * matching the MSG_TYPE attribute through hasMsgType, and that write bookkeeping flags back onto
 * messages. Sender and membership checks compare attributes or the sender id against the logged-in
 * account, fetched from AppInstance on every call, so results follow whoever is logged in at that
 * moment. confirmReadPacket and handleReadPacket ask ImDataRepository asynchronously and, on a
 * true result, set a done flag and pass the message to the message handler's updateMessage; that
 * flag makes later calls return early. The prepare methods fix direction, status and time on
 * locally built messages, and openFile hands a file to another app through a content URI.
 */
package app.chat.message.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import common.app.im.event.Chat;
import common.app.im.model.entity.Friends;
import common.app.lg4e.entity.Account;

import app.core2.AppManager;
import app.core2.AppContext;
import app.common.util.Logger;
import app.core2.support.callback.ResultCallback;

import app.chat.StringIds;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import im.client.core.AppInstance;

import messager.app.im.model.ImDataRepository;

import org.tigase.messenger.chat.XsyMessage;

/**
 * Holds no state; every method is static, and most dereference the message directly, so a null
 * message throws in all but isUnreadUpdate.
 */
public class MessageHelper {
    /**
     * True only for an incoming MESSAGE_FORBIDDEN_REMOVE whose CUSTOM_MSG_ID is non-empty and does
     * not contain the login account, e.g. id "g1_alice" with login "bob". An empty id or an empty
     * or null login makes it false. isReceivedRemoveForbidden uses the opposite contains test.
     */
    public static boolean isRemoveForbiddenFromOther(XsyMessage message) {
        String loginAccount = AppInstance.getInstance().getLoginAccount();
        String groupId = message.getAttribute("CUSTOM_MSG_ID", "");
        boolean notGroupAdmin = !TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(loginAccount) && !groupId.contains(loginAccount);
        return isIncoming(message) && isForbiddenRemove(message) && notGroupAdmin;
    }

    /**
     * Uses exact equality with CUSTOM_MSG_ID rather than contains; with a null login,
     * matchesCustomMsgId is false, so every outgoing copy message counts.
     */
    public static boolean isSentCopy(XsyMessage message) {
        return isCopy(message) && isOutgoing(message) && !matchesCustomMsgId(message, AppInstance.getInstance().getLoginAccount());
    }

    /**
     * isReadReceipt matches READ_PACKET_BACK, so this accepts incoming group-chat back messages
     * whose MESSAGE_PACK_FROM is someone other than the login account.
     */
    public static boolean isGroupReadReceipt(XsyMessage message) {
        return isReadReceipt(message) && isIncoming(message) && !matchesPackFrom(message, AppInstance.getInstance().getLoginAccount()) && XsyMessage.ChatType.GroupChat == message.getChatType();
    }

    /**
     * The only check here that tolerates a null message; the flag defaults to false when absent.
     */
    public static boolean isUnreadUpdate(XsyMessage message) {
        return message != null && message.getBoolean("UPDATE_MESSAGE_UNREAD", false);
    }

    public static boolean isGroupAdver(XsyMessage message) {
        return hasMsgType(message, "MESSAGE_GROUP_ADVER");
    }

    public static boolean isGroupInvite(XsyMessage message) {
        return hasMsgType(message, "GROUP_INVITE_ACTION");
    }

    public static boolean isGroupNameChange(XsyMessage message) {
        return hasMsgType(message, "GROUP_NAME_CHANGE");
    }

    public static boolean isGroupInviteConfirm(XsyMessage message) {
        return hasMsgType(message, "GROUP_INVITE_CONFIRM");
    }

    public static boolean isGroupInviteNeedConfirm(XsyMessage message) {
        return hasMsgType(message, "GROUP_INVITE_NEED_CONFIRM");
    }

    public static boolean isCopy(XsyMessage message) {
        return hasMsgType(message, "MSG_MESSAGE_COPY");
    }

    public static boolean isRevoke(XsyMessage message) {
        return hasMsgType(message, "REVOKE_ACTION");
    }

    public static boolean isFocus(XsyMessage message) {
        return hasMsgType(message, "MESSAGE_FOCUS_TYPE");
    }

    public static boolean isProductType(XsyMessage message) {
        return hasMsgType(message, "MESSAGE_PRODUCT_TYPE");
    }

    public static boolean isLocalProductType(XsyMessage message) {
        return hasMsgType(message, "MESSAGE_PRODUCT_TYPE_LOCAL");
    }

    public static boolean isLocalNotice(XsyMessage message) {
        return hasMsgType(message, "MESSAGE_lcoal_NOTCIE");
    }

    public static boolean isMeetingStart(XsyMessage message) {
        return hasMsgType(message, "MSG_MESSAGE_START_METTING");
    }

    public static boolean isMeetingEnd(XsyMessage message) {
        return hasMsgType(message, "MSG_MESSAGE_END_METTING");
    }

    public static boolean isCreateGroup(XsyMessage message) {
        return hasMsgType(message, "CREATE_GROUP");
    }

    /**
     * Works on a raw type string, for callers that hold MSG_TYPE without the message.
     */
    public static boolean isReadPacketActionType(String type) {
        return "READ_PACKET_ACTION".equals(type) || "READ_PACKET_BACK".equals(type);
    }

    public static boolean isVoiceRequest(XsyMessage message) {
        return hasMsgType(message, "MESSAGE_VOICE_REQUEST");
    }

    public static boolean isVideoRequest(XsyMessage message) {
        return hasMsgType(message, "MESSAGE_VIDEO_REQUEST");
    }

    public static boolean isCallRejected(XsyMessage message) {
        return hasMsgType(message, "MESSAGE_CALL_REQUEST_REJECT");
    }

    /**
     * Reads a boolean flag, independent of the MSG_TYPE request types checked above.
     */
    public static boolean isVoiceCall(XsyMessage message) {
        return message.getBoolean("is_voice_call", false);
    }

    public static boolean isVideoCall(XsyMessage message) {
        return message.getBoolean("is_video_call", false);
    }

    public static boolean isMeetingMessage(XsyMessage message) {
        return hasMsgType(message, "MSG_MESSAGE_START_METTING") || hasMsgType(message, "MSG_MESSAGE_END_METTING");
    }

    public static boolean isScreenshot(XsyMessage message) {
        return hasMsgType(message, "MSG_MESSAGE_SCREENSHOT");
    }

    /**
     * A missing MSG_TYPE defaults to "", so no non-empty type matches it; a null msgType gives
     * false. The comparison is exact and case-sensitive.
     */
    public static boolean hasMsgType(XsyMessage message, String msgType) {
        return msgType != null && msgType.equals(message.getAttribute("MSG_TYPE", ""));
    }

    /**
     * A null account gives false; a missing attribute compares against "".
     */
    public static boolean matchesPackFrom(XsyMessage message, String account) {
        return account != null && account.equals(message.getAttribute("MESSAGE_PACK_FROM", ""));
    }

    public static boolean matchesCustomMsgId(XsyMessage message, String account) {
        return account != null && account.equals(message.getAttribute("CUSTOM_MSG_ID", ""));
    }

    /**
     * Maps the literal "robot" to the login account and returns anything else unchanged;
     * resolveRobotAccount does the same.
     */
    public static String resolveDisplayAccount(String account) {
        return TextUtils.equals("robot", account) ? AppInstance.getInstance().getLoginAccount() : account;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null account while no login account is set
     * also yields the system_notice string.
     */
    public static String getNameOrSystemNotice(String account, String fallback) {
        return TextUtils.equals("robot", account) || TextUtils.equals(AppInstance.getInstance().getLoginAccount(), account) ? getAppString(StringIds.system_notice) : fallback;
    }

    public static boolean isGroupForward(XsyMessage message) {
        return hasMsgType(message, "MSG_MESSAGE_GROUP_FORWARD");
    }

    public static boolean isGroupCollect(XsyMessage message) {
        return hasMsgType(message, "MSG_MESSAGE_GROUP_COLLECT");
    }

    /**
     * Returns 0 when the first read time has never been stored.
     */
    public static long getBurnFirstReadTime(XsyMessage message) {
        return message.getLong("MESSAGE_BURN_FIRST_READ_TIME", 0L);
    }

    /**
     * Mutates the given message and returns the same instance so calls can be chained.
     */
    public static XsyMessage setBurnFirstReadTime(XsyMessage message, long time) {
        message.putLong("MESSAGE_BURN_FIRST_READ_TIME", time);
        return message;
    }

    public static boolean isBurnAfterReading(XsyMessage message) {
        return hasMsgType(message, "MESSAGE_BURN_AFTER_READING");
    }

    public static boolean isOutgoing(XsyMessage message) {
        return message.getDirect() == XsyMessage.Direct.SEND;
    }

    public static boolean isIncoming(XsyMessage message) {
        return message.getDirect() == XsyMessage.Direct.RECEIVE;
    }

    public static int getShowTime(XsyMessage message) {
        return message.getInt("MSG_SHOW_TIME");
    }

    /**
     * && binds tighter than ||, so this means TXT and (READ_PACKET_ACTION or TRANSFER_BANLANCE);
     * confirmReadPacket acts only on these.
     */
    public static boolean isReadableText(XsyMessage message) {
        return XsyMessage.Type.TXT == message.getType() && isReadPacketAction(message) || XsyMessage.Type.TXT == message.getType() && isTransferBalance(message);
    }

    public static boolean isHasReadBurn(XsyMessage message) {
        return hasMsgType(message, "MESSAGE_HAS_READ_BURN");
    }


    /**
     * An incoming MESSAGE_FORBIDDEN_ALL counts regardless of CUSTOM_MSG_ID; a plain
     * MESSAGE_FORBIDDEN needs the id test below.
     */
    public static boolean isReceivedForbidden(XsyMessage message) {
        boolean isFriendForbidden = isIncoming(message) && isForbiddenAll(message);
        if (isFriendForbidden) return true;

        // Only applies when the message id contains the logged-in account
        String loginAccount = AppInstance.getInstance().getLoginAccount();
        String groupId = message.getAttribute("CUSTOM_MSG_ID", "");
        // Here the flag is true when the id does contain the login account, the inverse of
        // isForbiddenFromOther, so for an incoming MESSAGE_FORBIDDEN with non-empty id and login
        // exactly one of the two returns true.
        boolean notGroupAdmin = !TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(loginAccount) && groupId.contains(loginAccount);
        return notGroupAdmin && (isIncoming(message) && isForbidden(message));
    }

    /**
     * Same shape as isReceivedForbidden for the remove types: incoming
     * MESSAGE_FORBIDDEN_ALL_REMOVE always counts, incoming MESSAGE_FORBIDDEN_REMOVE only when
     * CUSTOM_MSG_ID contains the login account.
     */
    public static boolean isReceivedRemoveForbidden(XsyMessage message) {
        boolean isForbiddenRemove = isIncoming(message) && isForbiddenAllRemove(message);
        if (isForbiddenRemove) return true;

        String loginAccount = AppInstance.getInstance().getLoginAccount();
        String groupId = message.getAttribute("CUSTOM_MSG_ID", "");
        boolean notGroupAdmin = !TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(loginAccount) && groupId.contains(loginAccount);
        return notGroupAdmin && (isIncoming(message) && isForbiddenRemove(message));
    }

    /**
     * String form of isCreateGroup or isGroupInvite, for callers that hold only the type value.
     */
    public static boolean isGroupInviteType(String msgType) {
        return "CREATE_GROUP".equals(msgType) || "GROUP_INVITE_ACTION".equals(msgType);
    }

    /**
     * Matches the same three type strings as isTransferMessage; keep both lists in step.
     */
    public static boolean isTransferType(String msgType) {
        return "TRANSFER_BANLANCE".equals(msgType) ||
                "TRANSFER_MONEY_COLLECTION".equals(msgType) ||
                "TRANSFER_MONEY_COLLECTION_REJECT".equals(msgType);
    }

    /**
     * Checks the same twenty types as isNoticeMessage, so the two always agree; a new notice type
     * needs adding to both lists.
     */
    public static boolean isSpecialMessage(XsyMessage message) {
        return isGroupInviteNeedConfirm(message) || isGroupInviteConfirm(message) || isFocus(message) || isLocalNotice(message)
                || isRevoke(message) || isCreateGroup(message) || isGroupInvite(message)
                || isGroupNameChange(message) || isReadReceipt(message) || isCopy(message) ||
                isHasReadBurn(message) || isForbidden(message) || isForbiddenRemove(message) ||
                isForbiddenAll(message) || isForbiddenAllRemove(message) || isScreenshot(message) ||
                isGroupCollect(message) || isGroupForward(message) || isMeetingStart(message) ||
                isMeetingEnd(message);
    }

    /**
     * Complement of the second branch of isReceivedForbidden: incoming MESSAGE_FORBIDDEN whose
     * non-empty id lacks the login account.
     */
    public static boolean isForbiddenFromOther(XsyMessage message) {
        String loginAccount = AppInstance.getInstance().getLoginAccount();
        String groupId = message.getAttribute("CUSTOM_MSG_ID", "");
        boolean notGroupAdmin = !TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(loginAccount) && !groupId.contains(loginAccount);
        return isIncoming(message) && isForbidden(message) && notGroupAdmin;
    }

    /**
     * True for TXT messages typed READ_PACKET_BACK, TRANSFER_MONEY_COLLECTION or
     * TRANSFER_MONEY_COLLECTION_REJECT; handleReadPacket acts only on these.
     */
    public static boolean isReadBackText(XsyMessage message) {
        return XsyMessage.Type.TXT == message.getType() && (isReadPacketBack(message) || isMoneyCollectionMessage(message));
    }

    /**
     * Sends CUSTOM_MSG_ID to receiveConfirm once per message. A false result or an error leaves
     * READ_PACKET_CONFIRM unset, so a later call sends the request again.
     */
    public static void confirmReadPacket(XsyMessage message) {
        if (isReadableText(message)) {
            String groupId = message.getAttribute("CUSTOM_MSG_ID", "");
            // Returns early once a previous callback has stored the confirm flag on this message.
            if (message.getBoolean("READ_PACKET_CONFIRM", false)) {
                return;
            }
            ImDataRepository.getInstance().receiveConfirm(groupId, new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    // Only a true result marks the message and asks the message handler to update
                    // it; the callback mutates the message object captured from the caller.
                    if (aBoolean) {
                        message.putBoolean("READ_PACKET_CONFIRM", aBoolean);
                        AppInstance.getInstance().getMessageHandler().updateMessage(message);
                    }
                }
                @Override
                public void onError(Throwable throwable) {}
            });
        }
    }

    /**
     * Mirror of confirmReadPacket for read-back texts, guarded by READ_PACKET_HANDLE instead of
     * READ_PACKET_CONFIRM.
     */
    public static void handleReadPacket(XsyMessage message) {
        if (isReadBackText(message)) {
            String sourceId = message.getAttribute("CUSTOM_MSG_ID", "");
            if (message.getBoolean("READ_PACKET_HANDLE", false)) {
                return;
            }
            String loginAccount = AppInstance.getInstance().getLoginAccount();
            // The login account is passed only for messages this side sent. Incoming messages pass
            // message.getFromId() instead.
            ImDataRepository.getInstance().packet(sourceId, isIncoming(message) ? message.getFromId() : loginAccount, new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    // A false result or an error leaves READ_PACKET_HANDLE unset, so a later call
                    // repeats the request.
                    if (aBoolean) {
                        message.putBoolean("READ_PACKET_HANDLE", aBoolean);
                        AppInstance.getInstance().getMessageHandler().updateMessage(message);
                    }
                }
                @Override
                public void onError(Throwable throwable) {}
            });
        }
    }

    public static Account getAccount() {
        return AppManager.getInstance().getAccount();
    }

    /**
     * Takes the text after the last dot, lower-cased: "Report.PDF" gives "pdf". With no dot,
     * lastIndexOf is -1 and the whole name is used, so "README" gives "readme". MimeTypeMap
     * returns null for unknown extensions.
     */
    public static String getMimeType(File file) {
        String fileName = file.getName();
        String fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
    }

    /**
     * Builds an ACTION_VIEW intent granting read access to a FileProvider content URI; the
     * authority must match a provider declared by the app, and the file must sit under its
     * configured paths.
     */
    public static void openFile(File file, Activity activity) {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);
        String type = getMimeType(file);
        Logger.info("ConversionUtils", type);
        // getUriForFile runs outside the try, so its exceptions reach the caller instead of
        // producing the toast.
        Uri contentUri = FileProvider.getUriForFile(activity, "com.youlaishop.app.fileprovider", file);
        intent.setDataAndType(contentUri, type);
        // When no app handles the type, startActivity throws and the user sees a short toast
        // instead of a crash.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "Can't find proper app to open this file", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isTransferMessage(XsyMessage message) {
        return hasMsgType(message, "TRANSFER_BANLANCE") || hasMsgType(message, "TRANSFER_MONEY_COLLECTION") || hasMsgType(message, "TRANSFER_MONEY_COLLECTION_REJECT");
    }

    public static boolean isShareMessage(XsyMessage message) {
        return hasMsgType(message, "MESSAGE_SHARE_TYPE");
    }

    public static boolean isForbidden(XsyMessage message) {
        return hasMsgType(message, "MESSAGE_FORBIDDEN");
    }

    public static boolean isForbiddenRemove(XsyMessage message) {
        return hasMsgType(message, "MESSAGE_FORBIDDEN_REMOVE");
    }

    public static boolean isForbiddenAll(XsyMessage message) {
        return hasMsgType(message, "MESSAGE_FORBIDDEN_ALL");
    }

    public static boolean isForbiddenAllRemove(XsyMessage message) {
        return hasMsgType(message, "MESSAGE_FORBIDDEN_ALL_REMOVE");
    }

    /**
     * MESSAGE_GROUP_AT_MEMBER is a comma-separated account list matched exactly: "alice,bob" with
     * login "bob" is true, but "alice, bob" is not, because " bob" keeps its space.
     */
    public static boolean isGroupAtMe(XsyMessage message) {
        boolean isAt = hasMsgType(message, "MESSAGE_GROUP_AT");
        if (isAt) {
            String account = message.getAttribute("MESSAGE_GROUP_AT_MEMBER");
            if (TextUtils.isEmpty(account)) {
                return false;
            }
            List<String> accounts = Arrays.asList(account.split(","));
            String loginAccount = AppInstance.getInstance().getLoginAccount();
            if (accounts != null && accounts.contains(loginAccount)) return true;
        }
        return false;
    }

    public static boolean isNewPush(XsyMessage message) {
        return hasMsgType(message, "NEW_PUSH");
    }

    /**
     * Alias of isNewPush.
     */
    public static boolean isNewPushMessage(XsyMessage message) {
        return isNewPush(message);
    }

    public static boolean isPrivateChat(Chat chat) {
        return chat.getChatType() == 1;
    }

    public static boolean isNotRobotChat(Chat chat) {
        return !TextUtils.equals("robot", chat.getAccount());
    }

    /**
     * Compares the sender id with "robot" and with the login account.
     */
    public static boolean isRobotOrSelf(XsyMessage message) {
        return TextUtils.equals("robot", message.getFromId()) || TextUtils.equals(message.getFromId(), AppInstance.getInstance().getLoginAccount());
    }

    public static boolean isRobotSender(XsyMessage message) {
        return TextUtils.equals("robot", message.getFromId());
    }

    public static String resolveRobotAccount(String account) {
        return TextUtils.equals("robot", account) ? AppInstance.getInstance().getLoginAccount() : account;
    }

    public static boolean isReadPacketAction(XsyMessage message) {
        return hasMsgType(message, "READ_PACKET_ACTION");
    }

    public static boolean isTransferBalance(XsyMessage message) {
        return hasMsgType(message, "TRANSFER_BANLANCE");
    }

    public static boolean isMoneyCollectionMessage(XsyMessage message) {
        return hasMsgType(message, "TRANSFER_MONEY_COLLECTION") || hasMsgType(message, "TRANSFER_MONEY_COLLECTION_REJECT");
    }

    public static boolean isReadPacketBack(XsyMessage message) {
        return hasMsgType(message, "READ_PACKET_BACK");
    }

    /**
     * Checks the same READ_PACKET_BACK value as isReadPacketBack, so the two always return the
     * same result.
     */
    public static boolean isReadReceipt(XsyMessage message) {
        return hasMsgType(message, "READ_PACKET_BACK");
    }

    /**
     * Resolves against the application context, so it works without an Activity; an unknown id
     * throws Resources.NotFoundException.
     */
    public static String getAppString(int resId) {
        return AppContext.get().getResources().getString(resId);
    }

    /** 账号或 JID 的账号部分（@ 之前）。 */
    public static String formatAccount(String account) {
        // "alice@host/res" gives "alice", "@host" gives "", and null or a string without '@' comes
        // back unchanged.
        return account == null || account.indexOf('@') < 0 ? account : account.substring(0, account.indexOf('@'));
    }

    /**
     * Picks remarkName, then nickName, then userName, skipping null or empty values; the robot
     * account or the login account shows the system_notice string instead. A null friend gives "".
     */
    public static String getFriendDisplayName(Friends friend) {
        if (friend == null) return "";
        String name = !TextUtils.isEmpty(friend.remarkName) ? friend.remarkName : (!TextUtils.isEmpty(friend.nickName) ? friend.nickName : friend.userName);
        return TextUtils.equals("robot", friend.account) || TextUtils.equals(AppInstance.getInstance().getLoginAccount(), friend.account) ? getAppString(StringIds.system_notice) : name;
    }

    /** 会话页通知行（ConRowNotice）显示的各类通知消息。 */
    public static boolean isNoticeMessage(XsyMessage message) {
        return isGroupInviteNeedConfirm(message) || isGroupInviteConfirm(message) || isReadReceipt(message)
                || isCreateGroup(message) || isGroupInvite(message) || isRevoke(message) || isGroupNameChange(message)
                || isLocalNotice(message) || isFocus(message) || isCopy(message) || isHasReadBurn(message)
                || isScreenshot(message) || isMeetingStart(message) || isMeetingEnd(message) || isGroupCollect(message)
                || isGroupForward(message) || isForbidden(message) || isForbiddenAll(message)
                || isForbiddenRemove(message) || isForbiddenAllRemove(message);
    }

    /** 机器人发来的通知（正文是 RobotNotice JSON）。 */
    public static boolean isRobotNotice(XsyMessage message) {
        // Any robot-sent message that is not NEW_PUSH counts, whatever its MSG_TYPE.
        return isRobotSender(message) && !isNewPush(message);
    }

    /** 自己发出且不超过 2 分钟的消息可以撤回。 */
    public static boolean isRevocable(XsyMessage message) {
        // The window is 120000 ms: a message sent 90 s ago gives 90000 < 120000, true; at exactly
        // 120 s it is false. A message time later than the device clock gives a negative
        // difference and stays revocable.
        return isOutgoing(message) && !isRevoke(message) && System.currentTimeMillis() - message.getMsgTime() < 2 * 60 * 1000;
    }

    /** 收到的消息是否已经整理过（prepare）。 */
    public static boolean isPrepared(XsyMessage message) {
        return message.getBoolean("MSG_PREPARED", false);
    }

    /** 整理收到的消息：补上时间并记下已整理。 */
    public static void prepare(XsyMessage message) {
        // Only a missing or non-positive time is replaced, so repeated calls keep the first
        // stamped time.
        if (message.getMsgTime() <= 0) {
            message.setTime(System.currentTimeMillis());
        }
        // isPrepared reads this flag.
        message.putBoolean("MSG_PREPARED", true);
    }

    /** 单聊消息固定会话 id（对方的 JID）。 */
    public static void prepareSingleChat(XsyMessage message) {
        // Passes the getter's current value to the setter; any effect depends on how XsyMessage
        // derives that id.
        message.setConversationId(message.getConversationId());
    }

    /** 本地补建的消息当作对方发来、已送达的消息。 */
    public static void prepareReceived(XsyMessage message) {
        // Direction and status are set before prepare, which adds only the time and the prepared
        // flag.
        message.setDirect(XsyMessage.Direct.RECEIVE);
        message.setStatus(XsyMessage.Status.SUCCESS);
        prepare(message);
    }

    /** 本地补建的消息当作自己发出、已送达的消息。 */
    public static void prepareSent(XsyMessage message) {
        // Same as prepareReceived but marks the message as sent by this side, so isOutgoing and
        // isRevocable can match it.
        message.setDirect(XsyMessage.Direct.SEND);
        message.setStatus(XsyMessage.Status.SUCCESS);
        prepare(message);
    }
}
