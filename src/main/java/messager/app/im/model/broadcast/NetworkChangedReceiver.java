/*
 * Relays each connectivity broadcast it receives onto the app EventBus as a ResultEvent. The event
 * pairs the network-info parcelable with the intent action, and subscribers of ResultEvent get it
 * without reading the intent themselves.
 */
package messager.app.im.model.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Parcelable;

import app.core2.EventBus;
import app.core.event.bean.ResultEvent;

public class NetworkChangedReceiver extends BroadcastReceiver {
    public String TAG = "NetworkChangedReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Null when the broadcast carries no network info; the event is posted anyway with the
        // null value.
        Parcelable parcelableExtra = intent
                .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        ResultEvent resultEvent = new ResultEvent(parcelableExtra, action);
        EventBus.getInstance().post(resultEvent);
    }
}
