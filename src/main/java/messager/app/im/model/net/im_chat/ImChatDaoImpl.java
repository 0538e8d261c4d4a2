/*
 * Builds outgoing chat messages of many kinds and hands them to the app-wide message manager,
 * either to be sent or only to be stored locally. Nearly every public method creates an XsyMessage
 * (text, command, media, location or file), tags it with string or int extras keyed by MSG_TYPE
 * and the other constants at the bottom, and passes it to the private sendMessage. sendMessage
 * sets the chat type, calls the manager's send, and fires a content-resolver change on a URI
 * ending in the message's target id. The private updateMessage follows the same path but calls
 * update instead of send. Image and video sends compress a file with Tiny first and build and send
 * the message inside the compression callback.
 */
package messager.app.im.model.net.im_chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;
import com.zxy.tiny.core.BatchFileCompressEngine;

import common.app.im.pojo.GoodsSend;
import common.app.im.pojo.Share2Con;


import app.core2.AppContext;
import app.common.util.Logger;
import app.common.util.WindowUtils;
import app.common.util.media.MediaUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import im.client.core.AppInstance;
import xmpp.client.core.LoginCallback;

import messager.app.im.model.net.ImNetContract;

import org.tigase.messenger.chat.MessageBody;
import org.tigase.messenger.chat.XsyMessage;

/**
 * Keeps no per-conversation state; the only instance field is the Gson used to serialize share
 * payloads, so one instance can serve any number of chats.
 */
public class ImChatDaoImpl implements ImNetContract.ImChatDao {
    /**
     * Extra keys for the pixel size of a burn-after-reading image, written as decimal strings by
     * sendYhjfImage.
     */
    public static final String IMAGEWIDTH = "imageWidth";
    public static final String IMAGEHEIGHT = "imageHeight";

    /**
     * Extra key for the int display time attached to every burn-after-reading text, voice and
     * image message.
     */
    public static final String MSG_SHOW_TIME = "MSG_SHOW_TIME";
    public static final String UPDATE_MESSAGE_UNREAD = "UPDATE_MESSAGE_UNREAD";

    /**
     * Turns GoodsSend and Share2Con objects into the JSON stored under MESSAGE_SHARE_DATA.
     */
    public Gson mGson = new Gson();

    /**
     * 发送文本消息
     */
    @Override
    public void sendText(int type, String toUserId, String content) {
        // Null or empty text returns at once, with no message created and no change notification
        // fired.
        if (TextUtils.isEmpty(content)) return;
        sendMessage(type, XsyMessage.createText(content, toUserId));
    }

    /**
     * Content is sent as given; only the display name is filled in when the caller leaves it
     * empty.
     */
    @Override
    public void sendOnlineFile(int type, String toUserId, String content, String size, String name) {
        if (TextUtils.isEmpty(content)) return;
        if (TextUtils.isEmpty(name)) {
            // The name falls back to the text after the last slash, so "files/doc/report.pdf"
            // yields "report.pdf".
            int i = content.lastIndexOf("/");
            if (i != -1) {
                name = content.substring(i + 1);
            }
            // Content with no slash leaves the name empty, and content ending in a slash gives an
            // empty substring; both cases fall back to the current time in milliseconds as a
            // string.
            if (TextUtils.isEmpty(name)) {
                name = "" + System.currentTimeMillis();
            }
        }
        sendMessage(type, XsyMessage.createOnlineFile(content, size, name, toUserId));
    }



    /**
     * 群聊天室名称 METTING_ROOM_NAME
     *
     * @param type       聊天类型
     * @param toUserId   发送给谁
     * @param content    内容
     * @param CustomMsgId 自定义消息id
     */
    @Override
    public void sendStartMettingMsg(int type, String toUserId, String content, String meetingRoomName, String CustomMsgId) {
        // Unlike sendText, there is no empty-content check here, so an empty text still produces a
        // sent message carrying the three extras.
        XsyMessage message = XsyMessage.createText(content, toUserId);
        message.putString(MSG_TYPE, MSG_MESSAGE_START_METTING);
        message.putString(CUSTOM_MSG_ID, CustomMsgId);
        message.putString(METTING_ROOM_NAME, meetingRoomName);
        sendMessage(type, message);
    }
    /**
     * 群聊天室名称 METTING_ROOM_NAME
     *
     * @param type       聊天类型
     * @param toUserId   发送给谁
     * @param content    内容
     * @param CustomMsgId 自定义消息id
     */
    @Override
    public void sendEndMettingMsg(int type, String toUserId, String content, String meetingRoomName, String CustomMsgId) {
        // Differs from the start variant only in the MSG_TYPE value, so receivers pair start and
        // end by CUSTOM_MSG_ID and room name.
        XsyMessage message = XsyMessage.createText(content, toUserId);
        message.putString(MSG_TYPE, MSG_MESSAGE_END_METTING);
        message.putString(CUSTOM_MSG_ID, CustomMsgId);
        message.putString(METTING_ROOM_NAME, meetingRoomName);
        sendMessage(type, message);
    }

    /**
     * @param type       聊天类型
     * @param toUserId   发送给谁
     * @param CustomMsgId 自定义消息id
     * @param content    内容
     */
    @Override
    public void sendBuyMsg(int type, String toUserId, String CustomMsgId, String content) {
        // The message carries the text plus the LIVE_PRODUCT_BUYING tag and no other extra.
        XsyMessage message = XsyMessage.createText(content, toUserId);
        message.putString(MSG_TYPE, LIVE_PRODUCT_BUYING);
        sendMessage(type, message);
        Logger.debug("hah", "===============");
    }

    @Override
    public void sendEnterRoom(int type, String toUserId, String CustomMsgId, String content) {
        // Same shape as the buying message: text plus a single MSG_TYPE tag.
        XsyMessage message = XsyMessage.createText(content, toUserId);
        message.putString(MSG_TYPE, LIVE_TYPE_ENTER);
        sendMessage(type, message);
        Logger.debug("hah", "===============");
    }

    @Override
    public void sendFocus(int type, String toUserId, String content) {
        // A plain text message whose only extra is the focus tag.
        XsyMessage message = XsyMessage.createText(content, toUserId);
        message.putString(MSG_TYPE, MESSAGE_FOCUS_TYPE);
        sendMessage(type, message);
    }

    @Override
    public void copyMsg(int type, String toUserId, String content, String CustomMsgId) {
        // The argument order here is content first, then id, which differs from sendBuyMsg and
        // sendLikeMsg where the id comes before content.
        XsyMessage message = XsyMessage.createText(content, toUserId);
        message.putString(MSG_TYPE, MSG_MESSAGE_COPY);
        message.putString(CUSTOM_MSG_ID, CustomMsgId);
        sendMessage(type, message);

    }

    @Override
    public void sendLikeMsg(int type, String toUserId, String CustomMsgId, String content) {
        // Text plus the like tag; no id extra is written.
        XsyMessage message = XsyMessage.createText(content, toUserId);
        message.putString(MSG_TYPE, LIVE_TYPE_LIKE);
        sendMessage(type, message);
        Logger.debug("hah", "===============");
    }

    @Override
    public void sendSystemMsg(int type, String toUserId, String CustomMsgId, String content) {
        // Text plus the system-message tag; no id extra is written.
        XsyMessage message = XsyMessage.createText(content, toUserId);
        message.putString(MSG_TYPE, LIVE_SYSMSG);
        sendMessage(type, message);
        Logger.debug("hah", "===============");
    }

    @Override
    public void sendLiveRewardSend(int type, String toUserId, String content, String CustomMsgId) {
        // Text plus the reward tag; no id extra is written.
        XsyMessage message = XsyMessage.createText(content, toUserId);
        message.putString(MSG_TYPE, LIVE_REWARD_SEND);
        sendMessage(type, message);
        Logger.debug("hah", "===============");
    }

    @Override
    public void sendLiveCandySend(int type, String toUserId, String content, String CustomMsgId) {
        // Of the live messages, the three candy variants are the only ones that also store
        // CUSTOM_MSG_ID.
        XsyMessage message = XsyMessage.createText(content, toUserId);
        message.putString(MSG_TYPE, LIVE_CANDY_SEND);
        message.putString(CUSTOM_MSG_ID, CustomMsgId);
        sendMessage(type, message);
        // Serializes the whole message to JSON with a fresh Gson on each call, purely for the
        // debug log.
        Logger.debug("hah", "===============" + new Gson().toJson(message));
    }

    @Override
    public void sendLiveCandyDelaySend(int type, String toUserId, String content, String CustomMsgId) {
        XsyMessage message = XsyMessage.createText(content, toUserId);
        // Same extras as the immediate candy message; only the MSG_TYPE value differs.
        message.putString(MSG_TYPE, LIVE_CANDY_SEND_DELAY);
        message.putString(CUSTOM_MSG_ID, CustomMsgId);
        sendMessage(type, message);
        Logger.debug("hah", "===============");
    }

    @Override
    public void sendLiveCandyBack(int type, String toUserId, String content, String CustomMsgId) {
        XsyMessage message = XsyMessage.createText(content, toUserId);
        // The claim message reuses the same id key, so a claim can be matched to the candy message
        // it answers.
        message.putString(MSG_TYPE, LIVE_CANDY_BACK);
        message.putString(CUSTOM_MSG_ID, CustomMsgId);
        sendMessage(type, message);
        Logger.debug("hah", "===============");
    }

    @Override
    public void sendSpeakText(int type, String toUserId, String CustomMsgId, String forbiddenFrom, String content, boolean isBand, boolean banEveryone) {
        // Two flags pick one of four tags: banEveryone chooses the whole-group variants and isBand
        // chooses ban over lift, so banEveryone=false with isBand=true gives MESSAGE_FORBIDDEN.
        XsyMessage message = XsyMessage.createText(content, toUserId);
        if (banEveryone) {//全员禁言
            if (isBand) {//禁言
                message.putString(MSG_TYPE, MESSAGE_FORBIDDEN_ALL);
            } else {//解除禁言
                message.putString(MSG_TYPE, MESSAGE_FORBIDDEN_ALL_REMOVE);
            }
        } else {
            if (isBand) {//禁言
                message.putString(MSG_TYPE, MESSAGE_FORBIDDEN);
            } else {//解除禁言
                message.putString(MSG_TYPE, MESSAGE_FORBIDDEN_REMOVE);

            }
        }
        // Written after the branch, so the id and forbiddenFrom extras appear on all four
        // variants.
        message.putString(CUSTOM_MSG_ID, CustomMsgId);
        message.putString(MESSAGE_FORBIDDEN_FROM, forbiddenFrom);
        sendMessage(type, message);
    }

    @Override
    public void sendSelectGroupMemberText(int type, String toUserId, String content, String CustomMsgId) {
        XsyMessage message = XsyMessage.createText(content, toUserId);
        // The value stored for this tag is "MESSAGE_GROUP_AT", not the constant's name.
        message.putString(MSG_TYPE, MESSAGE_SELECT_GROUP_MEMBER);
        // The caller's id argument is stored under MESSAGE_GROUP_AT_MEMBER rather than
        // CUSTOM_MSG_ID, so readers must look it up under that key.
        message.putString(MESSAGE_GROUP_AT_MEMBER, CustomMsgId);
        sendMessage(type, message);
    }

    @Override
    public void sendZhuanFaMsg(int type, String toUserId, String content, String fromId) {
        XsyMessage message = XsyMessage.createText(content, toUserId);
        // The fromId argument goes under CUSTOM_MSG_ID.
        message.putString(MSG_TYPE, MSG_MESSAGE_GROUP_FORWARD);
        message.putString(CUSTOM_MSG_ID, fromId);
        sendMessage(type, message);
    }

    @Override
    public void sendScreenShotMsg(int type, String toUserId, String content, String CustomMsgId) {
        XsyMessage message = XsyMessage.createText(content, toUserId);
        // Text plus the screenshot tag and the caller's id.
        message.putString(MSG_TYPE, MSG_MESSAGE_SCREENSHOT);
        message.putString(CUSTOM_MSG_ID, CustomMsgId);
        sendMessage(type, message);
    }

    @Override
    public void sendCollectMsg(int type, String toUserId, String content, String CustomMsgId) {
        XsyMessage message = XsyMessage.createText(content, toUserId);
        // Text plus the group-collect tag and the caller's id.
        message.putString(MSG_TYPE, MSG_MESSAGE_GROUP_COLLECT);
        message.putString(CUSTOM_MSG_ID, CustomMsgId);
        sendMessage(type, message);
    }

    @Override
    public void sendGroupReadPacketReceive(int type, String toUserId, String content, String CustomMsgId, String packFrom) {
        XsyMessage message = XsyMessage.createText(content, toUserId);
        // Uses the same READ_PACKET_BACK tag as sendReadPacketReceive and differs from it only by
        // the extra MESSAGE_PACK_FROM value.
        message.putString(MSG_TYPE, READ_PACKET_BACK);
        message.putString(CUSTOM_MSG_ID, CustomMsgId);
        message.putString(MESSAGE_PACK_FROM, packFrom);
        sendMessage(type, message);
    }

    @Override
    public void sendInvateMember(int type, String toUserId, String content) {
        XsyMessage message = XsyMessage.createText(content, toUserId);
        // Text with only the invite tag; the caller chooses single or group chat through type.
        message.putString(MSG_TYPE, GROUP_INVITE_ACTION);
        sendMessage(type, message);
    }

    @Override
    public void sendCreateGroup(int type, String toUserId, String content) {
        XsyMessage message = XsyMessage.createText(content, toUserId);
        // Text with only the create-group tag.
        message.putString(MSG_TYPE, CREATE_GROUP);
        sendMessage(type, message);
    }

    @Override
    public void sendGroupNameChange(int type, String toUserId, String content) {
        XsyMessage message = XsyMessage.createText(content, toUserId);
        // Text with only the name-change tag; the new name is expected in content.
        message.putString(MSG_TYPE, GROUP_NAME_CHANGE);
        sendMessage(type, message);
    }

    @Override
    public void sendInvitateGroupConfim(String groupUserids, String ownerId, String groupId, String content) {
        XsyMessage message = XsyMessage.createText(content, groupUserids);
        message.putString(MSG_TYPE, GROUP_INVITE_NEED_CONFIRM);
        message.putString(GROUP_INVITE_ID, ownerId);
        message.putString(GROUP_INVITE_OWNER, groupId);
        // The chat type is fixed to group here, whatever kind of chat the caller is in.
        sendMessage(CHAT_TYPE_GROUP, message);
    }

    @Override
    public void sendDelMember(int type, String toUserId, String content) {
        // Text with only the member-removal tag.
        XsyMessage message = XsyMessage.createText(content, toUserId);
        message.putString(MSG_TYPE, DELE_GROUP_MEMBER);
        sendMessage(type, message);
    }

    @Override
    public void sendTransfer(int type, String toUserId, String content, String tag, String customId) {
        XsyMessage message = XsyMessage.createText(content, toUserId);
        // The tag and the custom id are stored under separate keys, TRANSFER_BANLANCE_TAG and
        // CUSTOM_MSG_ID.
        message.putString(MSG_TYPE, TRANSFER_BANLANCE);
        message.putString(TRANSFER_BANLANCE_TAG, tag);
        message.putString(CUSTOM_MSG_ID, customId);
        sendMessage(type, message);
    }

    @Override
    public void sendTransferCollect(int type, String toUserId, String content, String tag, String customId) {
        XsyMessage message = XsyMessage.createText(content, toUserId);
        // Same extras as a transfer but tagged as a collection, so a collection can carry the
        // transfer's own tag and id.
        message.putString(MSG_TYPE, TRANSFER_MONEY_COLLECTION);
        message.putString(TRANSFER_BANLANCE_TAG, tag);
        message.putString(CUSTOM_MSG_ID, customId);
        sendMessage(type, message);
    }

    /**
     * The parameter order is id then tag, the reverse of sendTransfer and sendTransferCollect, so
     * callers must not copy argument lists between them.
     */
    @Override
    public void sendTransferReject(int type, String toUserId, String content, String CustomMsgId, String tag) {
        XsyMessage message = XsyMessage.createText(content, toUserId);
        message.putString(MSG_TYPE, TRANSFER_MONEY_COLLECTION_REJECT);
        message.putString(TRANSFER_BANLANCE_TAG, tag);
        message.putString(CUSTOM_MSG_ID, CustomMsgId);
        sendMessage(type, message);
    }

    @Override
    public void sendReadPacket(int type, String toUserId, String content, String proId) {
        XsyMessage message = XsyMessage.createText(content, toUserId);
        // The packet id is carried under CUSTOM_MSG_ID so a later READ_PACKET_BACK can reference
        // the same value.
        message.putString(MSG_TYPE, READ_PACKET);
        message.putString(CUSTOM_MSG_ID, proId);
        sendMessage(type, message);
    }

    @Override
    public void sendReadPacketReceive(int type, String toUserId, String content, String proId) {
        XsyMessage message = XsyMessage.createText(content, toUserId);
        message.putString(MSG_TYPE, READ_PACKET_BACK);
        message.putString(CUSTOM_MSG_ID, proId);
        sendMessage(type, message);
    }

    @Override
    public void sendLiveGift(int type, String toUserId, String content, int num, String url, String animation, String gifttype) {
        XsyMessage message = XsyMessage.createText(content, toUserId);
        message.putString(MSG_TYPE, LIVE_TYPE_SEND_GIFT);
        message.putString(LIVE_GIFT_URL, url);
        // The int count is stored as a decimal string, so a count of 3 becomes "3".
        message.putString(LIVE_GIFT_NUM, num + "");
        message.putString(LIVE_GIFT_TYPE, animation);
        message.putString(LIVE_GIFT_TIME, gifttype);
        sendMessage(type, message);
    }

    @Override
    public void sendLiveProductZhiDing(int type, String toUserId, String CustomMsgId, String content, String attr) {
        XsyMessage message = XsyMessage.createText(content, toUserId);
        message.putString(MSG_TYPE, LIVE_PRODUCT_ZHIDING);
        message.putString(CUSTOM_MSG_ID, CustomMsgId);
        // The attr argument is stored as-is under MSG_CUSTOM_ATTR next to the caller's id.
        message.putString(MSG_CUSTOM_ATTR, attr);
        sendMessage(type, message);
        Logger.debug("hah", "===============");
    }

    /**
     * 发送位置消息
     */
    @Override
    public void sendLocation(int type, String toUserId, float latitude, float longitude, String address) {
        // Coordinates and address go straight into the location message with no checks; an empty
        // address is still sent.
        sendMessage(type, XsyMessage.createLocation(latitude, longitude, address, toUserId));
    }

    /**
     * 发送语音消息
     */
    @Override
    public void sendVoice(int type, String toUserId, String voicePath, int duration, String voiceName) {
        // A null path throws NullPointerException from the File constructor; a missing path or a
        // directory is silently skipped.
        File voice = new File(voicePath);
        if (voice.exists() && voice.isFile()) {
            sendMessage(type, XsyMessage.createVoice(voicePath, duration, toUserId));
        }
    }

    /**
     * 发送图片
     */
    @Override
    public void sendImage(int type, String toUserId, String imgPath, boolean sendOri) {
        // Only an existing regular file is compressed and sent; anything else returns without a
        // message or notification.
        File image = new File(imgPath);
        if (image.exists() && image.isFile()) {
            try {
                // Keeps the original path so the callback can fall back to the uncompressed file.
                final String path = imgPath;
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                // Decodes with ARGB_8888, four bytes per pixel, which keeps alpha and full colour
                // while compressing.
                options.config = Bitmap.Config.ARGB_8888;//设置Bitmap的解码质量
                BatchFileCompressEngine compressTask = Tiny.getInstance()//Tiny的getInstance取得Tiny单例
                        .source(new File[]{new File(imgPath)})//设置压缩源
                        .batchAsFile();//创建压缩任务
                compressTask.withOptions(options);//配置压缩参数
                // The message is built and sent inside this callback, so nothing is sent until
                // compression reports back.
                compressTask.batchCompress(new FileBatchCallback() {//处理文件的Callback
                    @Override
                    public void callback(boolean success, String[] outfiles, Throwable t) {
                        // One source file was given, so outfiles[0] is its compressed copy; on
                        // failure the original file is sent uncompressed instead.
                        String cachePath = success ? outfiles[0] : path;
                        // Caches whichever file is sent, compressed or original, for this
                        // conversation.
                        MediaUtils.cacheImage(toUserId, cachePath);
                        XsyMessage msg = XsyMessage.createImage(cachePath, true, toUserId);
                        sendMessage(type, msg);

                    }
                });
            } catch (Exception e) {
                // Setup failures are only logged, and the caller gets no signal that the image was
                // not sent.
                Logger.error("hah", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * 发送图片
     */
    @Override
    public void sendImages(int type, String toUserId, List<String> imgPaths, boolean sendOri) {
        // A null list sends nothing; otherwise each path gets its own existence check, compression
        // task and message.
        for (int i = 0; imgPaths != null && i < imgPaths.size(); i++) {
            sendImage(type, toUserId, imgPaths.get(i), sendOri);
        }
    }

    /**
     * 发送视频
     */
    @Override
    public void sendVideo(int type, String toUserId, String videoPath, String videoPhoto, int duration) {
        // Existence is checked on the video file, but the file compressed is the cover picture
        // named by videoPhoto.
        File video = new File(videoPath);
        if (video.exists() && video.isFile()) {
            try {
                // Falls back to the uncompressed cover if compression fails.
                final String path = videoPhoto;
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                options.config = Bitmap.Config.ARGB_8888;//设置Bitmap的解码质量
                BatchFileCompressEngine task = Tiny.getInstance()//Tiny的getInstance取得Tiny单例
                        .source(new File[]{new File(videoPhoto)})//设置压缩源
                        .batchAsFile();//创建压缩任务
                task.withOptions(options);//配置压缩参数
                task.batchCompress(new FileBatchCallback() {//处理文件的Callback
                    @Override
                    public void callback(boolean success, String[] outfiles, Throwable t) {
                        // The compressed copy is used only as the cover; the video file itself is
                        // passed to createVideo unchanged.
                        String cachePath = success ? outfiles[0] : path;
                        MediaUtils.cacheImage(toUserId, cachePath);
                        XsyMessage msg = XsyMessage.createVideo(videoPath, cachePath, duration, toUserId);
                        sendMessage(type, msg);
                    }
                });
            } catch (Exception e) {
                // Failures are logged at info level and also printed to standard error.
                Logger.info("hah", Log.getStackTraceString(e));
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送在线视频
     */
    @Override
    public void sendOnlineVideo(int type, String toUserId, String videoPath, String videoPhoto, String imgPath, String duration) {
        // Nothing is sent for an empty video path; the name fallback below would otherwise have
        // nothing to work with.
        if (TextUtils.isEmpty(videoPath)) return;
        if (TextUtils.isEmpty(imgPath)) {
            // The imgPath argument, when empty, becomes the last path segment of the video, so
            // "media/clip.mp4" gives "clip.mp4".
            int i = videoPath.lastIndexOf("/");
            if (i != -1) {
                imgPath = videoPath.substring(i + 1);
            }
            // With no slash or a trailing slash, the value falls back to the current time in
            // milliseconds.
            if (TextUtils.isEmpty(imgPath)) {
                imgPath = "" + System.currentTimeMillis();
            }
        }
        sendMessage(type, XsyMessage.createOnlineVideo(videoPath, videoPhoto, imgPath, toUserId, duration));
    }

    /**
     * 发送文件
     */
    @Override
    public void sendFile(int type, String toUserId, String filePath) {
        // Checked before the File is built, so a null path returns quietly instead of throwing.
        if (TextUtils.isEmpty(filePath)) return;
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            sendMessage(type, XsyMessage.createFile(filePath, toUserId));
        }
    }

    @Override
    public void sendRelationChange(int chatType, String leftUserId) {
        // A command message with an empty id extra; receivers see only the relation-change tag.
        sendCmdMessage(chatType, leftUserId, "", MESSAGE_RELATION_CHANGE);
    }

    @Override
    public XsyMessage sendRevokeMessage(int chatType, String leftUserId, String localId, String curMessageId) {
        // The id of the message being revoked travels under CUSTOM_MSG_ID, and the built command
        // is returned so the caller can use it locally.
        return sendCmdMessage(chatType, leftUserId, curMessageId, REVOKE_ACTION);
    }

    @Override
    public XsyMessage sendYhjfReadMessage(int chatType, String leftUserId, String localId, String curMessageId) {
        // The read receipt for a burn-after-reading message has the same shape as a revoke: the
        // message id under CUSTOM_MSG_ID.
        return sendCmdMessage(chatType, leftUserId, curMessageId, MESSAGE_HAS_READ_BURN);
    }

    @Override
    public void sendYhjfText(int type, String toUserId, String content, int showTime) {
        if (TextUtils.isEmpty(content)) return;
        XsyMessage message = XsyMessage.createText(content, toUserId);
        message.putString(MSG_TYPE, MESSAGE_BURN_AFTER_READING);
        // The display time is stored as an int, not a string like most other extras.
        message.putInt(MSG_SHOW_TIME, showTime);
        sendMessage(type, message);
    }

    @Override
    public void sendYhjfVoice(int type, String toUserId, String voicePath, int duration, String voiceName, int showTime) {
        File voice = new File(voicePath);
        if (voice.exists() && voice.isFile()) {
            // Built with a dedicated burn-voice factory, then tagged the same way as burn text.
            XsyMessage message = XsyMessage.createBurnVoice(voicePath, duration, toUserId, voiceName);
            message.putString(MSG_TYPE, MESSAGE_BURN_AFTER_READING);
            message.putInt(MSG_SHOW_TIME, showTime);
            // VOICE_CHANGE is written only for a non-empty voice name, so receivers must treat a
            // missing key as no voice change.
            if (!TextUtils.isEmpty(voiceName)) {
                message.putString(VOICE_CHANGE, voiceName);
            }
            sendMessage(type, message);
        }
    }

    @Override
    public void sendYhjfImage(int type, String toUserId, String imgPath, boolean sendOri, int showTime) {
        // Same compression and fallback flow as sendImage, with burn tags added in the callback.
        File image = new File(imgPath);
        if (image.exists() && image.isFile()) {
            try {
                final String path = imgPath;
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                options.config = Bitmap.Config.ARGB_8888;//设置Bitmap的解码质量
                BatchFileCompressEngine compressTask = Tiny.getInstance()//Tiny的getInstance取得Tiny单例
                        .source(new File[]{new File(imgPath)})//设置压缩源
                        .batchAsFile();//创建压缩任务
                compressTask.withOptions(options);//配置压缩参数
                compressTask.batchCompress(new FileBatchCallback() {//处理文件的Callback
                    @Override
                    public void callback(boolean success, String[] outfiles, Throwable t) {
                        String cachePath = success ? outfiles[0] : path;
                        MediaUtils.cacheImage(toUserId, cachePath);
                        // Dimensions are read from the file actually sent, so they match the
                        // compressed output rather than the original.
                        BitmapFactory.Options opts = WindowUtils.getImageOptions(cachePath);
                        XsyMessage msg = XsyMessage.createImage(cachePath, true, toUserId);
                        // Width and height are stored as strings, so a 1080-pixel width becomes
                        // "1080".
                        msg.putString(IMAGEWIDTH, opts.outWidth + "");
                        msg.putString(IMAGEHEIGHT, opts.outHeight + "");
                        // Tagged after creation, so this MSG_TYPE is the one the receiver sees.
                        msg.putString(MSG_TYPE, MESSAGE_BURN_AFTER_READING);
                        msg.putInt(MSG_SHOW_TIME, showTime);
                        sendMessage(type, msg);
                    }
                });
            } catch (Exception e) {
                Logger.error("hah", Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public void sendYhjfImages(int type, String toUserId, List<String> imgPaths, boolean sendOri, int showTime) {
        // A null list sends nothing; each path is handled by its own sendYhjfImage call.
        for (int i = 0; imgPaths != null && i < imgPaths.size(); i++) {
            sendYhjfImage(type, toUserId, imgPaths.get(i), sendOri, showTime);
        }
    }

    /**
     * @param chatType   发送类型
     * @param leftUserId 发送给谁
     * @param CustomMsgId   自定义消息id
     * @param msgType   自定义消息类型
     */
    private XsyMessage sendCmdMessage(int chatType, String leftUserId, String CustomMsgId, String msgType) {
        // Commands start with an empty body, so all meaning is carried by the two extras.
        XsyMessage cmd = XsyMessage.createCmd("", leftUserId);
        cmd.putString(MSG_TYPE, msgType);
        cmd.putString(CUSTOM_MSG_ID, CustomMsgId);
        // Returns whatever sendMessage returns, which is null only when no message was built.
        return sendMessage(chatType, cmd);
    }

    @Override
    public void refershGroupUser(String groupUserids, String groupId) {
        // Addressed to the group id; the id list and group id travel as extras.
        XsyMessage message = XsyMessage.createCmd("=========", groupId);
        message.putString(MSG_TYPE, REFERSH_GROUP_USER);
        message.putString(REFERSH_GROUP_ID, groupId);
        message.putString(REFERSH_USER_ID, groupUserids);
        // Replaces the body given at creation with a new empty MessageBody before sending.
        message.setBody(new MessageBody());
        // Always sent as a group chat, whatever kind of chat the caller is in.
        sendMessage(CHAT_TYPE_GROUP, message);
    }

    /**
     * 商品分享
     */
    @Override
    public Observable<XsyMessage> sendProduct(String toUser, GoodsSend product, boolean popup) {
        // The product title is the visible text and the whole product is attached as JSON under
        // MESSAGE_SHARE_DATA.
        final XsyMessage message = XsyMessage.createText(product.goodTitle, toUser);
        // popup chooses the local tag, and the same flag later chooses local storage over sending.
        if (popup) {
            message.putString(MSG_TYPE, MESSAGE_PRODUCT_TYPE_LOCAL);
        } else {
            message.putString(MSG_TYPE, MESSAGE_PRODUCT_TYPE);
        }
        message.putString(MESSAGE_SHARE_DATA, mGson.toJson(product));

        if (popup) {
            // The popup card is only written through update and never sent; the work runs now, and
            // Observable.just merely emits the finished message.
            return Observable.just(updateMessage(CHAT_TYPE_CHAT, message));
        }
        // The non-popup path always sends as a single chat, whatever the recipient.
        sendMessage(CHAT_TYPE_CHAT, message);

        return Observable.just(message);
    }


    /**
     * 文本社交分享
     */
    @Override
    public void sendShare(int type, String toUser, Share2Con mShareData) {
        // The share's digest is the visible text, with the full share object as JSON under
        // MESSAGE_SHARE_DATA.
        XsyMessage xsyMessage = XsyMessage.createText(mShareData.mDigst, toUser);
        xsyMessage.putString(MSG_TYPE, MESSAGE_SHARE_TYPE);
        xsyMessage.putString(MESSAGE_SHARE_DATA, mGson.toJson(mShareData));
        sendMessage(type, xsyMessage);
    }

    @Override
    public void sendLocalNotice(int type, String toUser, String message) {
        // Written only to local storage through updateMessage and never sent to the recipient.
        XsyMessage msg = XsyMessage.createText(message, toUser);
        msg.putString(MSG_TYPE, MESSAGE_SAFE_NOTCIE);
        updateMessage(type, msg);
    }

    /**
     * 音视频通话消息，isLocal 为 true 时只写入本地
     */
    @Override
    public void sendVoiceMsg(String toUserId, String content, boolean isVideo, boolean isLocal) {
        XsyMessage message = XsyMessage.createText(content, toUserId);
        // The flag key depends on isVideo, so exactly one of the two call keys is set to true.
        message.putBoolean(isVideo ? "is_video_call" : "is_voice_call", true);
        // isLocal chooses a local-only record over a message sent to the other party.
        if (isLocal) {
            updateMessage(CHAT_TYPE_CHAT, message);
        } else {
            sendMessage(CHAT_TYPE_CHAT, message);
        }
    }

    @Override
    public void sendVoiceMsg(String toUserId, String content, boolean isVideo, String msgType) {
        XsyMessage message = XsyMessage.createText(content, toUserId);
        // Same call flag as the other overload, plus the caller's MSG_TYPE and a room name.
        message.putBoolean(isVideo ? "is_video_call" : "is_voice_call", true);
        message.putString(MSG_TYPE, msgType);
        // The room name is "1024" followed by the recipient id, so recipient "42" gives "102442".
        message.putString("MESSAGE_CALL_ROOM", "1024" + toUserId);
        sendMessage(CHAT_TYPE_CHAT, message);
    }

    @Override
    public void sendMessage(XsyMessage msg, int type, SendResultCallBack callBack) {
        // The callback must be attached before sending so that status updates for this send reach
        // it.
        setSendCallBack(msg, callBack);
        sendMessage(type, msg);
    }

    /**
     * Adapts SendResultCallBack to the LoginCallback status interface; when either argument is
     * null, nothing is attached.
     */
    private void setSendCallBack(XsyMessage msg, SendResultCallBack callBack) {
        if (msg != null && callBack != null) {
            msg.setMessageStatusCallback(new LoginCallback() {
                @Override
                public void onError(int code, String error) {
                    if (callBack != null) {
                        callBack.onFail();
                    }
                }

                @Override
                public void onSuccess() {
                    if (callBack != null) {
                        callBack.onSuccess(msg);
                    }
                }

                // Progress updates are received but ignored.
                @Override
                public void onProgress(int progress, String status) {
                }
            });
        }
    }

    /**
     * A null message returns null without sending or notifying.
     */
    private XsyMessage sendMessage(int type, XsyMessage msg) {
        if (msg == null) return null;
        // The int type is mapped to a chat type before the manager sees the message.
        msg.setChatType(getChatType(type));
        AppInstance.getInstance().getMessageManager().send(msg);
        // Observers of the target's URI are notified right after send is called, whether or not
        // delivery later succeeds; a target "g100" gives ".../msg/id/g100".
        notifyChange(Uri.withAppendedPath(Uri.parse("content://com.youlaishop.app.notify.provider/msg/id"), msg.getTargetId()));
        return msg;

    }

    /**
     * Same flow as sendMessage but stores the message through update, and has no null check, so a
     * null message throws here.
     */
    private XsyMessage updateMessage(int type, XsyMessage msg) {
        // Compares against CHAT_TYPE_GROUP, which gives the same mapping as getChatType.
        if (type == CHAT_TYPE_GROUP) {
            msg.setChatType(XsyMessage.ChatType.GroupChat);
        } else {
            msg.setChatType(XsyMessage.ChatType.Chat);
        }
        AppInstance.getInstance().getMessageManager().update(msg);
        notifyChange(Uri.withAppendedPath(Uri.parse("content://com.youlaishop.app.notify.provider/msg/id"), msg.getTargetId()));
        return msg;
    }

    /**
     * Passing null as the observer excludes no one, so every observer registered for the URI is
     * told.
     */
    private void notifyChange(Uri uri) {
        AppContext.getInstance().getApplicationContext().getContentResolver().notifyChange(uri, null);
    }

    /**
     * Only 1 maps to group chat; 0, negatives and any other value become single chat.
     */
    private XsyMessage.ChatType getChatType(int chatType) {
        if (chatType == 1) {
            return XsyMessage.ChatType.GroupChat;
        } else {
            return XsyMessage.ChatType.Chat;
        }
    }

    //区分群还是单聊
    private static final int CHAT_TYPE_CHAT = 0; //单聊
    /**
     * These values must stay in step with the literal 1 tested in getChatType.
     */
    private static final int CHAT_TYPE_GROUP = 1;//群聊

    //标记消息类型
    public static final String MSG_TYPE = "MSG_TYPE";

    //会议开始、结束
    public static final String MSG_MESSAGE_START_METTING = "MSG_MESSAGE_START_METTING";
    public static final String MSG_MESSAGE_END_METTING = "MSG_MESSAGE_END_METTING";

    //阅后即焚、通话请求
    public static final String MESSAGE_HAS_READ_BURN = "MESSAGE_HAS_READ_BURN";
    /**
     * Tag shared by burn-after-reading text, voice and image messages.
     */
    public static final String MESSAGE_BURN_AFTER_READING = "MESSAGE_BURN_AFTER_READING";
    public static final String MESSAGE_VOICE_CALL_REQUEST = "MESSAGE_VOICE_REQUEST";
    public static final String MESSAGE_VIDEO_CALL_REQUEST = "MESSAGE_VIDEO_REQUEST";
    public static final String MESSAGE_CALL_REQUEST_REJECT = "MESSAGE_CALL_REQUEST_REJECT";
    public static final String MSG_BURN_FIRST_READ_TIME = "MESSAGE_BURN_FIRST_READ_TIME";

    //自定义消息
    public static final String CUSTOM_MSG_ID = "CUSTOM_MSG_ID";
    public static final String MSG_CUSTOM_ATTR = "MSG_CUSTOM_ATTR";

    /**
     * Tag for notices that exist only in local storage, as written by sendLocalNotice.
     */
    public static final String MESSAGE_SAFE_NOTCIE = "MESSAGE_lcoal_NOTCIE";//本地拉去的消息
    public static final String MESSAGE_PUSH = "NEW_PUSH";
    public static final String MESSAGE_ADD_GROUP = "MESSAGE_ADD_GROUP";
    //撤回
    public static final String REVOKE_ACTION = "REVOKE_ACTION";

    //自定义消息,关注
    public static final String MESSAGE_FOCUS_TYPE = "MESSAGE_FOCUS_TYPE";
    //自定义消息,复制
    public static final String MSG_MESSAGE_COPY = "MSG_MESSAGE_COPY";
    //自定义消息,群收藏
    public static final String MSG_MESSAGE_GROUP_COLLECT = "MSG_MESSAGE_GROUP_COLLECT";
    //自定义消息群公告
    public static final String MESSAGE_GROUP_ADVER = "MESSAGE_GROUP_ADVER";
    //自定义消息 变声
    public static final String VOICE_CHANGE = "VOICE_CHANGE";
    //自定义消息 链接保存
    public static final String MESSAGE_URL_SAVE = "MESSAGE_URL_SAVE";
    //自定义消息 群禁言
    public static final String MESSAGE_FORBIDDEN_FROM = "MESSAGE_FORBIDDEN_FROM";
    /**
     * The four ban tags are chosen by the two flags in sendSpeakText.
     */
    public static final String MESSAGE_FORBIDDEN_ALL = "MESSAGE_FORBIDDEN_ALL";
    public static final String MESSAGE_FORBIDDEN_ALL_REMOVE = "MESSAGE_FORBIDDEN_ALL_REMOVE";
    public static final String MESSAGE_FORBIDDEN = "MESSAGE_FORBIDDEN";
    public static final String MESSAGE_FORBIDDEN_REMOVE = "MESSAGE_FORBIDDEN_REMOVE";
    //群聊天室名称
    public static final String METTING_ROOM_NAME = "METTING_ROOM_NAME";
    //群内@成员
    public static final String MESSAGE_GROUP_AT_MEMBER = "MESSAGE_GROUP_AT_MEMBER";
    /**
     * The stored value is "MESSAGE_GROUP_AT", which differs from the constant's name.
     */
    public static final String MESSAGE_SELECT_GROUP_MEMBER = "MESSAGE_GROUP_AT";
    //自定义消息,转发
    public static final String MSG_MESSAGE_GROUP_FORWARD = "MSG_MESSAGE_GROUP_FORWARD";
    //自定义消息,截屏
    public static final String MSG_MESSAGE_SCREENSHOT = "MSG_MESSAGE_SCREENSHOT";
    //自定义消息地址簿变化,单向关注
    public static final String MESSAGE_RELATION_CHANGE = "MESSAGE_RELATION_CHANGE";
    //转发传参，商品携带的数据
    public static final String MESSAGE_PRODUCT_TYPE = "MESSAGE_PRODUCT_TYPE";
    /**
     * Marks product cards kept locally by sendProduct's popup path.
     */
    public static final String MESSAGE_PRODUCT_TYPE_LOCAL = "MESSAGE_PRODUCT_TYPE_LOCAL";
    //刷新群组
    public static final String REFERSH_GROUP_USER = "REFERSH_GROUP_USER";
    /**
     * Keys for the group id and member-id list carried by refershGroupUser.
     */
    public static final String REFERSH_GROUP_ID = "REFERSH_GROUP_ID";
    public static final String REFERSH_USER_ID = "REFERSH_USER_ID";
    //转发传参，消息携带的数据
    public static final String MESSAGE_SHARE_TYPE = "MESSAGE_SHARE_TYPE";
    /**
     * Holds the Gson JSON of a GoodsSend or Share2Con object.
     */
    public static final String MESSAGE_SHARE_DATA = "MESSAGE_SHARE_DATA";
    //红包
    public static final String READ_PACKET = "READ_PACKET_ACTION";//发红包
    /**
     * Used by both the single-chat and group red-packet receive messages.
     */
    public static final String READ_PACKET_BACK = "READ_PACKET_BACK";//收到红包
    public static final String MESSAGE_PACK_FROM = "MESSAGE_PACK_FROM";//红包来源
    public static final String READ_PACKET_CONFIRM = "READ_PACKET_CONFIRM";//处理结果确认
    public static final String READ_PACKET_HANDLE = "READ_PACKET_HANDLE";
    public static final String READ_PACKET_BACK_REJCET = "READ_PACKET_BACK_REJCET";
    public static final String TRANSFER_BANLANCE = "TRANSFER_BANLANCE";//转帐
    /**
     * Key for the caller-supplied tag on transfer, collection and refund messages.
     */
    public static final String TRANSFER_BANLANCE_TAG = "TRANSFER_BANLANCE_TAG";//转帐自定义id
    public static final String TRANSFER_MONEY_COLLECTION = "TRANSFER_MONEY_COLLECTION";  //收款消息
    public static final String TRANSFER_MONEY_COLLECTION_REJECT = "TRANSFER_MONEY_COLLECTION_REJECT"; //退款消息
    //群管理
    public static final String GROUP_INVITE_CONFIRM = "GROUP_INVITE_CONFIRM";//邀请成员加群 确认
    /**
     * Tag used by sendInvitateGroupConfim for invites that wait for confirmation.
     */
    public static final String GROUP_INVITE_NEED_CONFIRM = "GROUP_INVITE_NEED_CONFIRM";//邀请成员加群 等待确认
    public static final String GROUP_INVITE_ACTION = "GROUP_INVITE_ACTION";//邀请
    public static final String GROUP_NAME_CHANGE = "GROUP_NAME_CHANGE";//群名称更改
    public static final String CREATE_GROUP = "CREATE_GROUP";//创建
    public static final String LEVAVE_GROUP = "LEVAVE_GROUP_MEMBER_ACTION";//退出群
    public static final String DELE_GROUP_MEMBER = "DELE_GROUP_MEMBER_ACTION";//删除群成员
    public static final String GROUP_INVITE_ID = "GROUP_INVITE_ID";
    public static final String GROUP_INVITE_OWNER = "GROUP_INVITE_OWNER";
    /**
     * Matches the literal "hah" tag used in this class's log calls.
     */
    public static final String TAG = "hah";
    /****************************系统提示信息***************************/
    public static final String LIVE_SYSMSG = "LIVE_SYSMSG";//系统提示信息
    /**
     * Gift extras use lowercase key values, unlike the other keys here.
     */
    public static final String LIVE_GIFT_URL = "live_gift_url";//礼物图片路径
    public static final String LIVE_GIFT_NUM = "live_gift_num";//礼物数量
    public static final String LIVE_GIFT_TYPE = "live_gift_type";  //礼物animation
    public static final String LIVE_GIFT_TIME = "live_gift_time";  //礼物连击时间
    public static final String LIVE_PRODUCT_BUYING = "LIVE_PRODUCT_BUYING";  //购买商品
    public static final String LIVE_PRODUCT_ZHIDING = "LIVE_PRODUCT_ZHIDING";//指定商品
    public static final String LIVE_REWARD_SEND = "LIVE_REWARD_SEND";  //赞助发送
    public static final String LIVE_TYPE_ENTER = "LIVE_TYPE_ENTER";  //进入房间
    public static final String LIVE_TYPE_LIKE = "LIVE_TYPE_LIKE";  //点赞
    /**
     * Candy tags go out with CUSTOM_MSG_ID so send, delayed send and claim can be linked.
     */
    public static final String LIVE_CANDY_SEND = "LIVE_CANDY_SEND";  //糖果
    public static final String LIVE_CANDY_SEND_DELAY = "LIVE_CANDY_SEND_DELAY";  //延迟发送糖果
    public static final String LIVE_CANDY_BACK = "LIVE_CANDY_BACK";  //领取糖果
    public static final String LIVE_TYPE_SEND_GIFT = "LIVE_TYPE_SEND_GIFT";   //礼物
    public static final String LIVE_NORMAL_REDPACKET = "LIVE_NORMAL_REDPACKET";   //普通红包
}
