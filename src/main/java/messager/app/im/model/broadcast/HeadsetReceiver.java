/*
 * Tracks whether a wired headset is plugged in by copying the headset-plug broadcast's state extra
 * into HeadsetState.
 */
package messager.app.im.model.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.im.chat.ui.call.media.sound.state.HeadsetState;

public class HeadsetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        switch (action) {
            case Intent.ACTION_HEADSET_PLUG:
                // A missing extra defaults to 0 and counts as unplugged. Values other than 0 or 1
                // leave HeadsetState unchanged.
                int state = intent.getIntExtra("state", 0);
                if (state == 1) {
                    HeadsetState.setWiredHeadset(true);
                } else if (state == 0) {
                    HeadsetState.setWiredHeadset(false);
                }
                break;
        }
    }
}
