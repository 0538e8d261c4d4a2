package com.baidu.mapapi.search.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The place data of the Baidu search stand-ins (there is no search service here): the setting
 * SharedPreferences "baidu_places", key "places", a JSON array of
 * {"name", "address", "city", "latitude", "longitude"}. Without it there are no places; the city of
 * a point then comes from the location setting ("baidu_location", key "city").
 */
public final class Places {
    public static final String PREFS = "baidu_places";

    private Places() {
    }

    public static List<PoiInfo> all() {
        List<PoiInfo> places = new ArrayList<>();
        Context context = SDKInitializer.context;
        if (context == null) return places;
        try {
            JSONArray array = new JSONArray(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("places", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                PoiInfo poi = new PoiInfo();
                poi.uid = String.valueOf(i + 1);
                poi.name = o.optString("name");
                poi.address = o.optString("address");
                poi.city = o.optString("city");
                poi.location = new LatLng(o.optDouble("latitude"), o.optDouble("longitude"));
                places.add(poi);
            }
        } catch (Exception e) {
            // a malformed setting counts as no places
        }
        return places;
    }

    /** Places within km of the point, nearest first. */
    public static List<PoiInfo> near(LatLng point, double km) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo poi : all()) {
            if (distanceKm(point, poi.location) <= km) found.add(poi);
        }
        found.sort((a, b) -> Double.compare(distanceKm(point, a.location), distanceKm(point, b.location)));
        return found;
    }

    /** The city set for the device's location, or "". */
    public static String locationCity() {
        Context context = SDKInitializer.context;
        if (context == null) return "";
        SharedPreferences prefs = context.getSharedPreferences("baidu_location", Context.MODE_PRIVATE);
        return prefs.getString("city", "");
    }

    public static double distanceKm(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude), dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
