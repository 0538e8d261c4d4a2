package messager.app.im.ui.trtcvideo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The call screen of a voice (romtype 4, 5) or video (romtype 1, 3) call in TRTC room room_id with
 * user_id. The Tencent TRTC SDK is not served, so the screen shows the call and hangs up; while it
 * is open isInCall is true (the chat service then answers other calls with "busy").
 */
public class TRTCMainActivity extends Activity {

    public static boolean isInCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isInCall = true;
        int roomId = getIntent().getIntExtra("room_id", 0);
        String userId = getIntent().getStringExtra("user_id");
        int romType = getIntent().getIntExtra("romtype", 5);
        boolean video = romType == 1 || romType == 3;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView state = new TextView(this);
        state.setText((video ? "视频通话中" : "语音通话中") + "\n房间 " + roomId + (userId == null ? "" : "\n" + userId));
        state.setGravity(Gravity.CENTER);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> finish());
        root.addView(state);
        root.addView(hangUp);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        isInCall = false;
        super.onDestroy();
    }
}
