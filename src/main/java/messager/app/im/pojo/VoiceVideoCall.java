package messager.app.im.pojo;

/**
 * 事件：收到 from 发来的通话请求，isVideo 为 true 是视频通话，false 是语音通话。
 */
public class VoiceVideoCall {
    public String from;
    public boolean isVideo;

    public VoiceVideoCall(String from, boolean isVideo) {
        this.from = from;
        this.isVideo = isVideo;
    }
}
