package app.im.chat.ui.call.media.sound.state;

/**
 * 是否插着有线耳机（由耳机插拔广播更新），通话与语音播放据此选择声音出口。
 */
public class HeadsetState {
    public static volatile boolean wiredHeadset;

    public static void setWiredHeadset(boolean plugged) {
        wiredHeadset = plugged;
    }
}
