/*
 * Runs a logout as a background task: doInBackground stores presence mode 0 in the default shared
 * preferences and broadcasts a PRESENCE_CHANGED intent carrying it, then onPostExecute reports the
 * Boolean result to the callback. Cancellation goes to onCancelled instead, which reports failure
 * code 218.
 */
package app.logout;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import app.common.util.Logger;

import xmpp.client.core.LoginCallback;

public class LogoutTask extends AsyncTask<Void, Integer, Boolean> {


    public LoginCallback callback;

    public Context context;


    public LogoutTask(Context context, LoginCallback callback) {
        this.context = context;
        this.callback = callback;
        Logger.info("logUserLogOutTask", "UserLogOutTask created");
    }


    @Override
    public Boolean doInBackground(Void... voids) {
        // The result does not depend on whether a context was set, so this returns true and the
        // callback sees success even when nothing was stored or broadcast.
        sendPresenceChange(0L);
        return true;
    }

    /**
     * Stores the presence value and broadcasts the change.
     */
    public final void sendPresenceChange(long mode) {
        Logger.debug("logUserLogOutTask", "doPresenceChange()"
                        + mode);

        // Without a context the mode is neither stored nor broadcast, and no error is raised.
        if (this.context != null) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.context);

            SharedPreferences.Editor preferencesEditor = settings.edit();
            preferencesEditor.putLong("presence", mode);
            // commit writes synchronously, which is acceptable here because this runs off the main
            // thread, and it puts the stored value in place before the broadcast goes out.
            preferencesEditor.commit();

            Intent intentPresenceChanged = new Intent("org.tigase.messenger.phone.pro.PRESENCE_CHANGED");
            intentPresenceChanged.putExtra("presence", mode);
            this.context.sendBroadcast(intentPresenceChanged);
        }

    }


    @Override
    public void onPostExecute(Boolean result) {
        if (result) {
            if (this.callback != null)
                this.callback.onSuccess();
        } else {
            if (this.callback != null)
                this.callback.onFailure(3, "login faile");
        }
    }

    @Override
    public void onCancelled() {
        // Android calls this instead of onPostExecute after a cancel, so the callback gets failure
        // 218 and never a success.
        if (this.callback != null)
            this.callback.onFailure(218, "cancel login");
    }
}
