package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient (not served). There is no positioning
 * service here: the location comes from a setting, the SharedPreferences file "baidu_location"
 * (keys "latitude", "longitude" as strings, "city", e.g. 30.2741 / 120.1551 / 杭州市). start()
 * delivers one fix to every registered listener on the main thread; without the setting the fix
 * has type TypeServerError and latitude/longitude 0.
 */
public class LocationClient {
    public static final String PREFS = "baidu_location";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    private LocationClientOption option = new LocationClientOption();

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        mainHandler.post(() -> {
            if (!started) return;
            BDLocation location = read();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation read() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        BDLocation location = new BDLocation();
        String latitude = prefs.getString("latitude", "");
        String longitude = prefs.getString("longitude", "");
        if (!latitude.isEmpty() && !longitude.isEmpty()) {
            location.setLocType(BDLocation.TypeNetWorkLocation);
            location.setLatitude(Double.parseDouble(latitude));
            location.setLongitude(Double.parseDouble(longitude));
            location.setCity(prefs.getString("city", null));
        }
        return location;
    }
}
