package chat.app.module.message.call.trtc;

/**
 * Settings of the voice and video calls (Tencent TRTC).
 */
public class TrtcConfig {

    /** TRTC application id of the product (placeholder: the real one is not known). */
    public static final int SDK_APP_ID = 0;
}
