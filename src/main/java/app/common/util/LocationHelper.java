/*
 * Holds one location client per instance. Register a listener, call start to receive results and
 * stop when done, then unregister the same listener object.
 */
package app.common.util;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 定位：包一层百度 LocationClient，注册监听后 start 开始定位、stop 停止。
 */
public class LocationHelper {

    public final LocationClient client;

    public LocationHelper(Context context) {
        client = new LocationClient(context);
    }

    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
