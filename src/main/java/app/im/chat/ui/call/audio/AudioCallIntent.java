package app.im.chat.ui.call.audio;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import messager.app.im.ui.trtcvideo.TRTCMainActivity;

/**
 * 打开语音通话页（TRTCMainActivity，romtype 5）。params[0] 是对方账号。
 */
public class AudioCallIntent {

    public static Intent createIntent(Context context, ArrayList<String> params) {
        return new Intent(context, TRTCMainActivity.class)
                .putExtra("user_id", params.get(0))
                .putExtra("romtype", 5);
    }
}
