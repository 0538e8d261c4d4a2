/*
 * Copies one saved chat message into a greenDAO row, field by field. The class does not implement
 * Parcelable, so it cannot go into an Intent as it is. Its columns fall into groups. Routing and
 * identity: owner, to, from, conversionId, msgId, stanza_id, thread_id. State codes: type,
 * chatType, status, direct, offline. Text and extras: body, ext_data. Media: file, url, thumbnail
 * and length fields. Location: latitude, longitude, locationAddress. Every field is public and
 * also has a plain getter and setter with no checks.
 */
package common.app.im.model.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 收藏的一条消息（greenDAO 实体，表 IM_COLLECT_MSGS），逐字段保存 XsyMessage：type 0 文本 1 位置 2 文件 3 图片 4 视频 6 语音 65 命令；chatType 0 单聊 1 群聊；status 0 成功 3 失败 5 发送中；direct 0 发出 1 收到；ext_data 为属性 JSON。
 */
@Entity
public class ImCollectMsgs {
    /**
     * This is the local key. msgId is a separate long and stanza_id a string, so the three
     * identifiers are not interchangeable.
     */
    @Id(autoincrement = true)
    public Long id;
    public String owner;
    public String to;
    public String from;
    /**
     * offline can be read through both getOffline and isOffline, which return the same field.
     */
    public boolean offline;
    /**
     * The four code fields are plain ints with no validation here, so an unknown code is stored as
     * given.
     */
    public int type;
    public int chatType;
    public int status;
    public int direct;
    public String conversionId;
    public long msgId;
    public String stanza_id;
    public String thread_id;
    /**
     * msgTime is a long with no conversion in this class; it is stored exactly as set.
     */
    public long msgTime;
    public String ext_data;
    public String body;
    public String filePath;
    public String fileName;
    /**
     * fileSize and videoFileLength are longs, while length is an int.
     */
    public long fileSize;
    public String remoteUrl;
    /**
     * Remote and local locations are kept in pairs, thumUrl with localThumUrl and remoteUrl with
     * localUrl, so both sources of a file or thumbnail can be held at once.
     */
    public String thumUrl;
    public String localThumUrl;
    public String localUrl;
    public int length;
    public long videoFileLength;
    /**
     * The coordinates are primitive doubles. On messages that carry no location they read 0.0,
     * which is indistinguishable from a real coordinate of zero.
     */
    public double latitude;
    public double longitude;
    public String locationAddress;

    /**
     * Leaves the strings null, the numbers 0 and offline false until each field is copied in.
     */
    public ImCollectMsgs() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Same result as isOffline below. Both read the one offline field.
     */
    public boolean getOffline() {
        return offline;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public String getConversionId() {
        return conversionId;
    }

    public void setConversionId(String conversionId) {
        this.conversionId = conversionId;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getStanza_id() {
        return stanza_id;
    }

    public void setStanza_id(String stanza_id) {
        this.stanza_id = stanza_id;
    }

    public String getThread_id() {
        return thread_id;
    }

    public void setThread_id(String thread_id) {
        this.thread_id = thread_id;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getExt_data() {
        return ext_data;
    }

    public void setExt_data(String ext_data) {
        this.ext_data = ext_data;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getThumUrl() {
        return thumUrl;
    }

    public void setThumUrl(String thumUrl) {
        this.thumUrl = thumUrl;
    }

    public String getLocalThumUrl() {
        return localThumUrl;
    }

    public void setLocalThumUrl(String localThumUrl) {
        this.localThumUrl = localThumUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public long getVideoFileLength() {
        return videoFileLength;
    }

    public void setVideoFileLength(long videoFileLength) {
        this.videoFileLength = videoFileLength;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    /**
     * locationAddress is a plain string stored exactly as set, like the other location fields.
     */
    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

}
