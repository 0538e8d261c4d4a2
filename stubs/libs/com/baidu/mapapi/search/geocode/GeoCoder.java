package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's GeoCoder (not served): reverse geocoding answers from the
 * place setting (see {@link Places}) on the main thread: the places within 2 km, nearest first;
 * the address and city of the nearest place within 1 km, else the city of the location setting.
 */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option.location == null) return false;
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        List<PoiInfo> near = Places.near(option.location, 2);
        result.poiList.addAll(near);
        if (!near.isEmpty() && Places.distanceKm(option.location, near.get(0).location) <= 1) {
            result.address = near.get(0).address;
            result.addressDetail.city = near.get(0).city;
        } else {
            result.addressDetail.city = Places.locationCity();
            result.address = result.addressDetail.city;
        }
        result.error = SearchResult.ERRORNO.NO_ERROR;
        handler.post(() -> {
            if (!destroyed && listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
