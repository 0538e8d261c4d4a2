/*
 * Stores the last city and coordinates as strings in the "location" preferences file and reads
 * them back. getCityId maps the stored city name to a code through the local city table. Until
 * saveCity runs, the city falls back to the string resource common_string_0; until saveLatLng
 * runs, the position is "".
 */
package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.model.LatLng;
import com.youlaishop.app.R;

import common.app.mall.db.CityImpl;

/**
 * 当前定位的城市和经纬度，保存在 SharedPreferences "location" 里。
 * 还没有定位结果时城市为“全国”，位置为空。
 */
public class LocationUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("location", Context.MODE_PRIVATE);
    }

    public static void saveCity(Context context, String city) {
        prefs(context).edit().putString("city", city).apply();
    }

    public static void saveLatLng(Context context, LatLng latLng) {
        // Stores the doubles as their String.valueOf text and writes both keys in one edit.
        prefs(context).edit()
                .putString("latitude", String.valueOf(latLng.latitude))
                .putString("longitude", String.valueOf(latLng.longitude))
                .apply();
    }

    public static String getCityName(Context context) {
        return prefs(context).getString("city", context.getString(R.string.common_string_0));
    }

    /**
     * 当前城市在本地城市表里的 code，表里没有时为 ""
     */
    public static String getCityId(Context context) {
        return new CityImpl().getCityCode(getCityName(context));
    }

    /**
     * “经度,纬度”，还没有定位结果时为 ""
     */
    public static String getUserPosition(Context context) {
        SharedPreferences prefs = prefs(context);
        // Checks only latitude, because saveLatLng always writes both keys together.
        if (!prefs.contains("latitude")) {
            return "";
        }
        // Longitude comes first, e.g. "120.5,30.25" for latitude 30.25 and longitude 120.5.
        return prefs.getString("longitude", "") + "," + prefs.getString("latitude", "");
    }
}
