/*
 * Checks whether navigation apps are installed by package name, and builds Intents that open each
 * app toward a destination coordinate. Callers test with the is*Installed methods before starting
 * the matching Intent.
 */
package app.common.module.location.map.navigation.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.net.URISyntaxException;

/**
 * 用手机上的地图应用导航：判断百度、高德、谷歌地图是否安装，并生成导航到某坐标的 Intent。
 */
public final class MapAppHelper {

    public static final String BAIDU = "com.baidu.BaiduMap";
    public static final String GAODE = "com.autonavi.minimap";
    public static final String GOOGLE = "com.google.android.apps.maps";

    private MapAppHelper() {
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, and the catch
     * turns that into false.
     */
    public static boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isBaiduInstalled(Context context) {
        return isInstalled(context, BAIDU);
    }

    public static boolean isGaodeInstalled(Context context) {
        return isInstalled(context, GAODE);
    }

    public static boolean isGoogleInstalled(Context context) {
        return isInstalled(context, GOOGLE);
    }

    public static Intent buildBaiduIntent(double latitude, double longitude) throws URISyntaxException {
        // Coordinates are joined in as Double.toString text; for example, 31.2 and 121.5 give
        // "latlng:31.2,121.5". Very small values would appear in exponent form, such as 1.0E-4.
        return Intent.parseUri("intent://map/direction?destination=latlng:" + latitude + "," + longitude
                + "|name:目的地&mode=driving#Intent;scheme=bdapp;package=" + BAIDU + ";end", 0);
    }

    public static Intent buildGaodeIntent(double latitude, double longitude) throws URISyntaxException {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("androidamap://navi?sourceApplication=app&lat=" + latitude + "&lon=" + longitude + "&dev=0"));
        // setPackage restricts resolution to that one app. Starting this Intent without the app
        // installed throws ActivityNotFoundException, so check isGaodeInstalled first.
        intent.setPackage(GAODE);
        return intent;
    }

    public static Intent buildGoogleIntent(double latitude, double longitude) throws URISyntaxException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + latitude + "," + longitude));
        // As with the Gaode intent, only this package may handle the Intent, so check
        // isGoogleInstalled before starting it.
        intent.setPackage(GOOGLE);
        return intent;
    }
}
