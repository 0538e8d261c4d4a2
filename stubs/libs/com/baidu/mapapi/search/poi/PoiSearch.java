package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's PoiSearch (not served): a city search answers, on the main
 * thread, the places of the place setting (see {@link Places}) whose name or address contains the
 * keyword and whose city matches ("全国" or no city: every city).
 */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        PoiResult result = new PoiResult();
        String city = option.city.replaceAll("(市)$", "");
        for (PoiInfo poi : Places.all()) {
            boolean inCity = city.isEmpty() || city.equals("全国") || poi.city.replaceAll("(市)$", "").equals(city);
            boolean matches = !option.keyword.isEmpty() && (poi.name.contains(option.keyword) || poi.address.contains(option.keyword));
            if (inCity && matches) result.pois.add(poi);
        }
        result.error = result.pois.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
        handler.post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
