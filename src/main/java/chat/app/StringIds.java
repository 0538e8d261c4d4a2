package chat.app;

import com.youlaishop.app.R;

/**
 * String ids of the chat module.
 */
public final class StringIds {
    public static final int error_login = R.string.error_login;
    public static final int err_user_login_another_device = R.string.err_user_login_another_device;
    public static final int transfer_detial_send_rejct = R.string.transfer_detial_send_rejct;
    public static final int transfer_detial_receive_receive = R.string.transfer_detial_receive_receive;
    public static final int system_notice = R.string.system_notice;
    public static final int file = R.string.file;
    public static final int location_recv = R.string.location_recv;
    public static final int location_prefix = R.string.location_prefix;
    public static final int picture = R.string.picture;
    public static final int txt = R.string.txt;
    public static final int video = R.string.video;
    public static final int voice_msg = R.string.voice_msg;
}
