package app.common.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 百度定位的封装：startLocation 开始定位，定位结果交给 LocationListener（主线程）。
 */
public class MapHelper {

    public static LocationClient locationClient;

    public interface LocationListener {
        void onLocation(BDLocation location);
    }

    /**
     * @param once 为 true 时拿到第一次结果就停止定位
     */
    public static void startLocation(LocationListener listener, Context context, boolean once) {
        if (locationClient != null) {
            locationClient.stop();
        }
        LocationClient client = new LocationClient(context);
        locationClient = client;
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (once) {
                    client.stop();
                    client.unRegisterLocationListener(this);
                }
                listener.onLocation(location);
            }
        });
        client.start();
    }
}
