package org.tigase.messenger.chat;

/**
 * Content of a chat message: the text, and for media the local and remote file, thumbnail, size
 * and duration, or a location. Files travel over HTTP: remoteUrl is the uploaded copy.
 * The one-letter methods are the names the app calls (the SDK jar was shrunk).
 */
public class MessageBody implements java.io.Serializable {

    public enum EMDownloadStatus {PENDING, DOWNLOADING, SUCCESSED, FAILED}

    public String text;
    public String filePath;
    public String fileName;
    public long size;
    public String remoteUrl;
    public String thumbUrl;
    public String localThumb;
    public String localUrl;
    /** Voice or video duration in seconds. */
    public int length;
    public long videoLength;
    public double latitude;
    public double longitude;
    public String address;
    public transient EMDownloadStatus downloadStatus;

    public MessageBody() {
    }

    public MessageBody(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String getContent() {
        return text;
    }

    public void setContent(String text) {
        this.text = text;
    }

    public String getMessage() {
        return text;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return remoteUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    /** The local file: the downloaded or picked copy, else the path the message was made from. */
    public String getLocalPath() {
        return localUrl != null && !localUrl.isEmpty() ? localUrl : filePath;
    }

    public String getThumbnailUrl() {
        return thumbUrl;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public String getLocalThumbnail() {
        return localThumb;
    }

    public int getDuration() {
        return length;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public EMDownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(EMDownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    // Short names (getter / setter pairs) as the app calls them.


    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void setThumbnailUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setLocalThumb(String localThumb) {
        this.localThumb = localThumb;
    }

    public void setDuration(int length) {
        this.length = length;
    }

    public long getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(long videoLength) {
        this.videoLength = videoLength;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
