/*
 * Lets the user pick a point on a Baidu map and returns its coordinates and address to the caller.
 * initView starts a LocationClient that reports a fix every second. Each fix places the single
 * marker there and reverse-geocodes it, and only the first fix recentres the map. Tapping the map,
 * or finishing a pan or zoom (which also stops locating), moves the marker instead.
 * Reverse-geocode results fill address and currentLatLng, which the title bar's right button
 * returns with RESULT_OK.
 */
package com.shop.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

import app.resource.ResDrawable;
import app.resource.AppViewIds;
import app.resource.AppLayoutIds;

public class ShopMapActivity extends BaseActivity
        implements BDLocationListener, OnGetGeoCoderResultListener, BaiduMap.OnMapStatusChangeListener {

    /**
     * Cleared on the first fix, so only that fix recentres the map; later fixes move the marker
     * without moving the view.
     */
    public boolean isFirstLocate = true;
    public TitleBarView titleBar;
    public MapView mapView;
    public BaiduMap baiduMap;
    public MyLocationConfiguration.LocationMode locationMode;
    public BitmapDescriptor markerIcon;
    public LocationClient locationClient;
    public GeoCoder geoCoder;
    /**
     * Written both by location fixes and by reverse-geocode results, so it holds whichever arrived
     * last. The right button does nothing while it is null.
     */
    public LatLng currentLatLng;
    /**
     * Set only by a successful reverse geocode, so it can still be null when currentLatLng already
     * holds a fix.
     */
    public String address;

    @Override
    public void initView() {
        super.initView();
        titleBar = (TitleBarView) findViewById(AppViewIds.title_bar);
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
                if (currentLatLng == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("lat", currentLatLng.latitude);
                intent.putExtra("lng", currentLatLng.longitude);
                intent.putExtra("address", address);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        titleBar.setRightImgVisable(true);

        markerIcon = BitmapDescriptorFactory.fromResource(ResDrawable.icon_openmap_focuse_mark);

        mapView = (MapView) findViewById(AppViewIds.main_bdmap);

        baiduMap = mapView.getMap();

        //初始化 地址解析 对象
        geoCoder = GeoCoder.newInstance();
        // Registered here, before the location client starts below, so results are received for
        // every reverseGeoCode call that fixes and map events make.
        geoCoder.setOnGetGeoCodeResultListener(this);

        //更改地图位置 状态
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14).build());
        //改变地图状态
        baiduMap.setMapStatus(u);
        //隐藏缩放按钮
        mapView.showZoomControls(false);
        //监听地图变化事件
        baiduMap.setOnMapStatusChangeListener(this);

        baiduMap.setMyLocationEnabled(true);
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        // The true flag shows the device's direction on the location layer, and null keeps the
        // default location icon.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, null));
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        // Requests a fix every 1000 ms, so onReceiveLocation keeps moving the marker to the device
        // until a finished map change stops the client.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap moves the marker at once, but currentLatLng and address change only when
                // the reverse geocode for that point returns.
                showMarker(latLng);
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(AppLayoutIds.activity_shop_map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed and locating stopped before the geocoder and map are destroyed,
        // so no further fix reaches them.
        locationClient.unRegisterLocationListener(this);
        locationClient.stop();
        geoCoder.destroy();
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {

    }

    @Override
    public void onMapStatusChange(MapStatus status) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // Locating stops for good here, since locationClient.start is called only in initView; the
        // marker then stays at the map centre the user leaves.
        locationClient.stop();
        showMarker(status.target);
    }

    public final void showMarker(LatLng latLng) {
        // Clearing every overlay first keeps exactly one marker on the map.
        baiduMap.clear();

        MarkerOptions markerOption = new MarkerOptions()
                .position(latLng)
                .icon(markerIcon);
        baiduMap.addOverlay(markerOption);

        // The result arrives later in onGetReverseGeoCodeResult, which updates address and
        // currentLatLng.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    @Override
    public void onReceiveLocation(BDLocation bean) {
        // A null fix, or one arriving while baiduMap is unset, is ignored.
        if (bean == null || baiduMap == null) {
            return;
        }

        if (isFirstLocate) {
            isFirstLocate = false;
            MyLocationData data = new MyLocationData.Builder()
                    .accuracy(bean.getRadius())
                    .direction(bean.getDirection())
                    .latitude(bean.getLatitude())
                    .longitude(bean.getLongitude()).build();
            baiduMap.setMyLocationData(data);
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(new LatLng(bean.getLatitude(), bean.getLongitude()), 14);
            baiduMap.animateMapStatus(u);
        }

        currentLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
        showMarker(currentLatLng);
        bean.getCity();
        // showMarker has already asked for a reverse geocode of this point, so each fix produces
        // two results in onGetReverseGeoCodeResult.
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        LatLng location = new LatLng(bean.getLatitude(), bean.getLongitude());
        option.location(location);
        geoCoder.reverseGeoCode(option);
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        try {
            // On a null result or any error code a toast is shown, and the previous address and
            // currentLatLng are kept.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(ShopMapActivity.this, "未能找到结果，请重新输入", Toast.LENGTH_LONG).show();
                return;
            }
            result.getPoiList();
            address = result.getAddress();
            // Replaces the fix or tapped point with the location the geocoder reports for it. Any
            // exception in this block is swallowed, leaving the earlier values in place.
            currentLatLng = result.getLocation();
        } catch (Exception e) {
        }
    }
}
