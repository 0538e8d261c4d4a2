/*
 * Keeps the latest location client and reverse geocoder in static fields, stopping or destroying
 * the previous one on each new call. Each POI search makes its own PoiSearch and destroys it when
 * its result arrives. Results come back through small listener interfaces. addMapStatusListener
 * records the reason given when a map move starts and reports it with the final status when the
 * move ends.
 */
package app.common.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.List;

/**
 * 百度定位和地图的封装：startLocation / locate 开始定位，定位结果交给 LocationListener（主线程）；
 * reverseGeocode 查一个点的地址和附近地点，searchPoi 在城市里按关键字找地点，moveTo 移动地图中心，
 * addMapStatusListener 在地图移动结束时回调（带移动原因）。
 */
public class MapHelper {

    /**
     * Holds the client from the latest startLocation call; it is stopped but not cleared, so it
     * stays non-null afterwards.
     */
    public static LocationClient locationClient;
    /**
     * Holds the geocoder from the latest reverseGeocode call, destroyed when the next call
     * replaces it.
     */
    public static GeoCoder geoCoder;

    public interface LocationListener {
        void onLocation(BDLocation location);
    }

    /**
     * @param once 为 true 时拿到第一次结果就停止定位
     */
    public static void startLocation(LocationListener listener, Context context, boolean once) {
        if (locationClient != null) {
            // Stopping the previous client keeps two clients from delivering results to different
            // listeners at once.
            locationClient.stop();
        }
        LocationClient client = new LocationClient(context);
        // The local variable lets the callback stop this client even after locationClient points
        // at a newer one.
        locationClient = client;
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // With once false, the client keeps running and the listener gets every result
                // until a later startLocation stops it.
                if (once) {
                    // The listener is still called after stopping, so that first result is
                    // delivered.
                    client.stop();
                    client.unRegisterLocationListener(this);
                }
                listener.onLocation(location);
            }
        });
        client.start();
    }

    public interface ReverseGeocodeListener {
        void onResult(ReverseGeoCodeResult result);
    }

    public interface PoiSearchListener {
        void onResult(List<PoiInfo> infos);
    }

    public interface MapStatusListener {
        void onMapStatusChange(MapStatus mapStatus, int reason);
    }

    public static void locate(LocationListener listener, Context context, boolean once) {
        startLocation(listener, context, once);
    }

    /**
     * 查 latLng 的地址、城市和附近的地点，结果在主线程交给 listener
     */
    public static void reverseGeocode(ReverseGeocodeListener listener, LatLng latLng) {
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            // Only reverseGeoCode is requested here, so the forward-geocoding callback has nothing
            // to do.
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                listener.onResult(result);
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * 在 city 里按 keyword 找地点，没有找到时交给 listener 的是 null
     */
    public static void searchPoi(PoiSearchListener listener, String city, String keyword) {
        PoiSearch search = PoiSearch.newInstance();
        search.setOnGetPoiSearchResultListener(result -> {
            search.destroy();
            // A null result or any error code, including no results found, becomes null; otherwise
            // the listener gets every POI on the first page.
            listener.onResult(result == null || result.error != SearchResult.ERRORNO.NO_ERROR ? null : result.getAllPoi());
        });
        // pageNum(0) asks for the first page only.
        search.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword).pageNum(0));
    }

    public static void moveTo(BaiduMap map, LatLng latLng) {
        // Pans to latLng with animation and keeps the current zoom.
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }

    /**
     * 地图每次移动结束时回调 listener，reason 为开始移动时的原因（1 手势，3 代码移动）
     */
    public static void addMapStatusListener(MapStatusListener listener, BaiduMap map) {
        map.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            // Carried from the start callback to the finish callback; it stays 0 if a move
            // finishes without a start that gave a reason.
            private int reason;

            @Override
            public void onMapStatusChangeStart(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {
                // Only the start callback that carries a reason is recorded; the one-argument
                // start and in-progress changes are ignored.
                this.reason = reason;
            }

            @Override
            public void onMapStatusChange(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                listener.onMapStatusChange(status, reason);
            }
        });
    }
}
