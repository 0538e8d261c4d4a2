/*
 * Turns an incoming call broadcast into a call screen. The "from" and "type" extras are read, and
 * the activity on top of ActivityStack is asked for microphone, camera and both storage
 * permissions. Once they are granted, a video call screen opens when type is exactly "video" and
 * an audio call screen opens otherwise. If they are denied, a short toast shows the
 * permission-denied text instead.
 */
package messager.app.im.model.broadcast;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import common.app.base.base.BaseActivity;

import app.file.base.PermissionCallback;

import app.im.StringIds;
import app.common.ActivityStack;

import app.im.chat.ui.call.video.VideoCallIntent;
import app.im.chat.ui.call.audio.AudioCallIntent;

import java.util.ArrayList;
import java.util.List;

public class CallReceiver extends BroadcastReceiver {

    /**
     * Called from both denial callbacks with the context the broadcast arrived on.
     */
    private void showDeny(Context context) {
        Toast.makeText(context, StringIds.permission_deny, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");
        // Final because both anonymous callbacks capture it. The call screens get the caller id at
        // index 0 and the string "true" at index 1, e.g. ["u42", "true"].
        final ArrayList<String> params = new ArrayList<>();
        params.add(from);
        params.add(String.valueOf(true));
        // The top activity is cast straight to BaseActivity, because its callback-based
        // requestPermissions drives everything that follows.
        BaseActivity activity = (BaseActivity) ActivityStack.getInstance().getTopActivity();
        // Any other value, including a missing extra (null), takes the audio branch.
        if ("video".equals(type)) {
            activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // A broadcast context is not an activity, so FLAG_ACTIVITY_NEW_TASK is
                            // needed for startActivity to launch the call screen from here.
                            context.startActivity(VideoCallIntent.createIntent(context, params)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            showDeny(context);
                        }
                    });
        } else {
            activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            context.startActivity(AudioCallIntent.createIntent(context, params)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            showDeny(context);
                        }
                    });
        }
    }
}
