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

    public String c() {
        return text;
    }

    public String n() {
        return text;
    }

    public void s(String text) {
        this.text = text;
    }

    public String f() {
        return filePath;
    }

    public void v(String filePath) {
        this.filePath = filePath;
    }

    public String e() {
        return fileName;
    }

    public void u(String fileName) {
        this.fileName = fileName;
    }

    public long g() {
        return size;
    }

    public void w(long size) {
        this.size = size;
    }

    public String o() {
        return remoteUrl;
    }

    public String J() {
        return remoteUrl;
    }

    public void E(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String p() {
        return thumbUrl;
    }

    public void G(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String j() {
        return localThumb;
    }

    public void z(String localThumb) {
        this.localThumb = localThumb;
    }

    public String k() {
        return localUrl;
    }

    public void A(String localUrl) {
        this.localUrl = localUrl;
    }

    public int i() {
        return length;
    }

    public void y(int length) {
        this.length = length;
    }

    public long r() {
        return videoLength;
    }

    public void H(long videoLength) {
        this.videoLength = videoLength;
    }

    public double h() {
        return latitude;
    }

    public void x(double latitude) {
        this.latitude = latitude;
    }

    public double m() {
        return longitude;
    }

    public void C(double longitude) {
        this.longitude = longitude;
    }

    public String l() {
        return address;
    }

    public void B(String address) {
        this.address = address;
    }
}
