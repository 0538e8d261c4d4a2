/*
 * Reads the active network from ConnectivityManager on each call. isConnected and its two aliases
 * report whether that network is connected. getNetworkType maps its type to this class's own
 * constants.
 */
package app.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connection state from ConnectivityManager (needs ACCESS_NETWORK_STATE).
 */
public class NetworkUtils {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_OTHER = 3;

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    /**
     * TYPE_NONE (0) without a connection, else TYPE_WIFI, TYPE_MOBILE or TYPE_OTHER.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // An active network that is still connecting counts as TYPE_NONE.
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return TYPE_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return TYPE_MOBILE;
            default:
                // Every connected type other than wifi and mobile lands here.
                return TYPE_OTHER;
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // Uses the application context so the system service lookup does not depend on the
        // caller's context.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated as no connection.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
