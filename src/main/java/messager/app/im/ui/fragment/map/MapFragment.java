/*
 * Shows a Baidu map in one of two modes, chosen by whether the incoming MapInfo already holds a
 * coordinate. With no coordinate, a location listener fills mapInfo from the first usable fix and
 * marks it, and the Send button returns mapInfo to the calling activity as an OK result under
 * PARAM_MAP_INFO. With a coordinate, the point is marked at once, and the Guide button counts
 * installed navigation apps: it shows a tip when there are none, and otherwise a bottom sheet
 * whose item ids 0, 2 and 5 are turned back into intents by buildIntentForChoice. mapInfo must be
 * set by getBundleData before initViews reads it, and onStop detaches the listener that initViews
 * starts.
 */
package messager.app.im.ui.fragment.map;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import common.app.base.view.TopBackBar;
import common.app.im.pojo.MapInfo;

import com.cocosw.bottomsheet.BottomSheet;

import app.common.util.Logger;
import app.common.util.LocationHelper;

import app.common.mvp.base.BaseFragment;
import app.common.module.location.map.navigation.util.MapAppHelper;

import im.core.ColorRes;
import im.core.DrawableRes;
import im.core.LayoutIds;
import im.core.R2;
import im.core.StringIds;
import app.group.base.GroupBasePresenter;
import app.group.base.GroupBaseView;

import java.net.URISyntaxException;

public class MapFragment extends BaseFragment<Object> implements GroupBaseView {

    @BindView(R2.id.map_topbar)
    public TopBackBar mMapTopbar;
    @BindView(R2.id.baidu_map)
    public MapView mMapView;

    /**
     * Location being shown or picked; its mLatLng being null when initViews runs selects picking
     * mode, and in that mode the location listener writes the first fix into it.
     */
    public MapInfo mapInfo;
    public BaiduMap baiduMap;
    /**
     * The install flags are read once in initViews and reused by the Guide button and the chooser,
     * so an app installed while this screen is open is not offered until initViews runs again.
     */
    public boolean isBaiduInstalled;
    public boolean isGoogleInstalled;
    public boolean isGaodeInstalled;

    public LocationHelper locationHelper;
    /**
     * Last fix that was applied; a later fix with exactly the same latitude and longitude returns
     * early.
     */
    public BDLocation lastLocation = null;
    public BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            if (location != null) {
                // Null fixes and fixes reported as a server error are dropped and leave mapInfo
                // unchanged.
                if (location.getLocType() != BDLocation.TypeServerError) {
                    // The update runs only while mapInfo has no coordinate; the first accepted fix
                    // sets mLatLng, so every later fix is ignored and the marker and the sent
                    // location stay at that first fix.
                    if (mapInfo.mLatLng == null) {

                        if (lastLocation != null && lastLocation.getLatitude() == location.getLatitude() && lastLocation.getLongitude() == location.getLongitude()) {
                            Logger.debug("map", "same location, skip refresh");
                            return;
                        }
                        lastLocation = location;
                        // Removes earlier overlays so only the new marker remains.
                        baiduMap.clear();

                        mapInfo.mLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                        mapInfo.address = location.getAddrStr();

                        // Drawing the marker and animating the camera are posted to the UI thread,
                        // and the runnable reads the coordinates from lastLocation when it runs.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                addMarker(lastLocation.getLatitude(), lastLocation.getLongitude());
                            }
                        });


                    }

                }
            }
        }

    };


    @Override
    public void getBundleData(boolean isNewArguments) {
        // Passes false to the base method whatever isNewArguments is, and then inspects
        // mParamData.
        super.getBundleData(false);

        // Any parameter that is not a MapInfo, including null, yields an empty MapInfo, which puts
        // the screen into picking mode.
        if (mParamData instanceof MapInfo) {
            mapInfo = (MapInfo) mParamData;
        } else {
            mapInfo = new MapInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_map, container, false);
        // Binds the @BindView fields to the inflated view and keeps the Unbinder in mUnbinder so
        // the fields can be cleared later.
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {

        isBaiduInstalled = MapAppHelper.isBaiduInstalled(mActivity);
        isGoogleInstalled = MapAppHelper.isGoogleInstalled(mActivity);
        isGaodeInstalled = MapAppHelper.isGaodeInstalled(mActivity);

        baiduMap = mMapView.getMap();
        // Initial zoom level 15; addMarker later animates to level 17 around the marked point.
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.zoomTo(15);
        //更改模式为普通模式
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMapStatus(mMapStatusUpdate);

        locationHelper = new LocationHelper(getActivity().getApplicationContext());
        //初始化定位模式
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Location updates start in both modes, but the listener changes nothing once mapInfo has
        // a coordinate.
        locationHelper.registerListener(locationListener);
        locationHelper.start();

        new GroupBasePresenter(this);

        mMapTopbar.setOnLeftClickListener((View.OnClickListener) view -> mActivity.finish());
        mMapTopbar.setTitle(StringIds.map_title, ColorRes.default_titlebar_title_color);

        Logger.debug("MapFragment", mapInfo.mLatLng + "\t" + mapInfo.mLatLng);

        if (mapInfo.mLatLng == null) {

            // Picking mode: Send returns whatever mapInfo holds at click time, so a tap before the
            // first fix sends a MapInfo with no coordinate.
            mMapTopbar.setRightButton(StringIds.map_send, ColorRes.default_titlebar_right_color, view -> {
                // 回传数据的实现
                Intent intent = mActivity.getIntent();

                Bundle bundle = new Bundle();
                bundle.putParcelable("PARAM_MAP_INFO", mapInfo);
                intent.putExtras(bundle);
                // The activity's launching intent is reused as the result data, with mapInfo added
                // to it.
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            });
        } else {
            // Viewing mode: the marker and the zoom to level 17 are applied immediately.
            addMarker(mapInfo.mLatLng.latitude, mapInfo.mLatLng.longitude);
            mMapTopbar.setRightButton(StringIds.map_guide, ColorRes.default_titlebar_right_color, v ->
            {
                LatLng latLng2 = this.mapInfo.mLatLng;
                boolean[] installedArr = {
                        this.isBaiduInstalled,
                        this.isGaodeInstalled,
                        this.isGoogleInstalled
                };
                // Counts the installed apps among Baidu, Gaode and Google; for example, with Baidu
                // and Google installed the count is 2 and the chooser opens.
                int mapInstalledCount = 0;
                for (boolean mapInstalled : installedArr) {
                    if (mapInstalled) {
                        mapInstalledCount += 1;
                    }
                }

                // With no navigation app installed, only a tip is shown.
                if (mapInstalledCount == 0) {
                    this.showMsg(StringIds.guide_tips);
                } else {
                    if (mapInstalledCount > 0) {
                        this.showMapChooser(latLng2.latitude, latLng2.longitude);
                    } else {
                        try {
                            Intent intent = this.buildNavigationIntent(latLng2);
                            startActivity(intent);
                        } catch (Exception exception) {
                            Logger.error("zzz", exception.getMessage());
                            this.showMsg(StringIds.open_map_error);
                        }

                    }
                }
            });

        }
    }

    /**
     * Lists only the installed apps; each item id must match a case in buildIntentForChoice, which
     * maps the tapped id back to an intent.
     */
    public final void showMapChooser(final double latitude, final double longitude) {
        BottomSheet.Builder builder = new BottomSheet.Builder(this.mActivity, com.cocosw.bottomsheet.R.style.BottomSheet_Dialog);
        builder.title(getString(StringIds.map_choice));
        if (this.isBaiduInstalled) {
            builder.sheet(0, getString(StringIds.map_baidu));
        }

        if (this.isGaodeInstalled) {
            builder.sheet(2, getString(StringIds.map_gaode));
        }

        if (this.isGoogleInstalled) {
            builder.sheet(5, getString(StringIds.map_google));
        }

        builder.listener((DialogInterface dialog, int which) -> {
            try {
                // A URISyntaxException while building the intent is logged and reported to the
                // user, and no activity is started.
                Intent e = buildIntentForChoice(latitude, longitude, which);
                startActivity(e);
            } catch (URISyntaxException exception) {
                Logger.error("zzz", exception.getMessage());
                showMsg(StringIds.open_map_error);
            }

        });
        builder.build().show();
    }



    /**
     * Checks installation again at call time and prefers Baidu, then Gaode, then Google; returns
     * null when none of them is installed.
     */
    public final Intent buildNavigationIntent(com.baidu.mapapi.model.LatLng latLng) throws URISyntaxException {
        Intent ret = null;
        if (MapAppHelper.isBaiduInstalled(this.mActivity)) {
            ret = MapAppHelper.buildBaiduIntent(latLng.latitude, latLng.longitude);
        } else if (MapAppHelper.isGaodeInstalled(this.mActivity)) {
            ret = MapAppHelper.buildGaodeIntent(latLng.latitude, latLng.longitude);
        } else if (MapAppHelper.isGoogleInstalled(this.mActivity)) {
            ret = MapAppHelper.buildGoogleIntent(latLng.latitude, latLng.longitude);
        }

        return ret;
    }

    /**
     * Ids 0, 2 and 5 are the ones showMapChooser assigns to its items; any other id returns null.
     */
    public final Intent buildIntentForChoice(double latitude, double longitude, int choice) throws URISyntaxException {
        switch (choice) {
            case 0:
                return MapAppHelper.buildBaiduIntent(latitude, longitude);
            case 2:
                return MapAppHelper.buildGaodeIntent(latitude, longitude);
            case 5:
                return MapAppHelper.buildGoogleIntent(latitude, longitude);
            default:
                return null;
        }
    }

    //添加标记
    public final void addMarker(double Latitude, double Longitude) {
        LatLng point = new LatLng(Latitude, Longitude);
        // The marker uses the focus icon, is drawn at z-index 4 and is draggable.
        MarkerOptions ooA = new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.fromResource(DrawableRes.icon_openmap_focuse_mark))
                .zIndex(4).draggable(true);
        baiduMap.addOverlay(ooA);
        // Animates the camera to centre on the point at zoom level 17.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(point, 17);
        baiduMap.animateMapStatus(update);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaches the listener first and then stops location updates.
        locationHelper.unregisterListener(locationListener);
        locationHelper.stop();
    }
}
