/*
 * Lets the user pick a place on a Baidu map and hands it back to the calling activity as a result.
 * onCreate sets up the map and the views, then asks for location permissions; once they are
 * granted, a location fix centers the map and reverseGeocode fills poiList with a "no location"
 * entry, a current-position entry, any chosen search hit and the nearby POIs. A keyword search
 * fills searchResults in a second list that overlays the first, and picking a hit moves the map.
 * The map-status listener re-geocodes the new center when the reported reason is 3. Tapping a row
 * in the main list packs its name, city and coordinates into an Intent, sets RESULT_OK and
 * finishes. Both lists are held by their adapters, so they are changed in place and each change is
 * followed by notifyDataSetChanged.
 */
package common.app.mall;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import app.common.util.Logger;
import app.common.util.MapHelper;
import app.core2.IdIds;
import app.core2.LayoutIds;
import app.core2.StringRes;
import app.file.base.PermissionCallback;
import app.core2.ui.PoiInfoAdapter;
import app.core2.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends common.app.base.base.BaseActivity {
    public MapView mapView;
    public BaiduMap baiduMap;
    /**
     * Set from the first location fix only while still null, replaced by fallback strings on a
     * failed fix or before a search, and sent as "uid" when a picked POI has no city.
     */
    public String city;
    public double latitude, longitude;
    /**
     * Backs poiAdapter; after each successful geocode, index 0 holds the no-location entry, which
     * the click handler depends on.
     */
    public List<PoiInfo> poiList = new ArrayList<PoiInfo>();
    public List<PoiInfo> searchResults = new ArrayList<>();
    public PoiInfoAdapter poiAdapter;
    public PoiInfoAdapter searchPoiAdapter;
    public ImageView backImage;
    public ListView poiListView, searchPoiListView;
    /**
     * noLocationPoi is rebuilt on every geocode, currentPoi is built once and then reused, and
     * selectedSearchPoi holds the last search hit until back clears it.
     */
    public PoiInfo noLocationPoi, currentPoi, selectedSearchPoi;
    public EditText searchAddressEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK must be initialized before setContentView inflates the MapView in the layout.
        SDKInitializer.initialize(getApplicationContext());
        // Window features must be requested before the content view is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.activity_map);

        /* 地图 */
        mapView=findViewById(IdIds.main_bdmap);
        baiduMap=mapView.getMap();
        baiduMap.showMapPoi(true);
        mapView.showZoomControls(false);

        baiduMap.setMyLocationEnabled(true);
        // NORMAL mode with direction enabled and a null marker, so the default location icon is
        // drawn.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,true, null));
        // Views and adapters are created before the permission request, so location callbacks
        // always find poiAdapter set.
        initViews2();
        requestLocationPermission();
    }

    /* 隐藏键盘 */
    public final void hideKeyboard() {
        // peekDecorView returns null if no decor view exists yet, and then there is no keyboard to
        // hide.
        View view = this.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /* 逆编码地理位置 */
    public void reverseGeocode(LatLng ll){
        MapHelper.reverseGeocode(new MapHelper.ReverseGeocodeListener(){
            @Override
            public void onResult(ReverseGeoCodeResult result) {
                try{
                    // A failed or POI-less result leaves poiList exactly as it was.
                    if(result != null && result.error == SearchResult.ERRORNO.NO_ERROR&&result.getPoiList()!=null){

                        // The list is rebuilt in a fixed order: no-location entry, current
                        // position, selected search hit, then nearby POIs.
                        poiList.clear();
                        noLocationPoi=new PoiInfo();
                        noLocationPoi.name="不显示位置";
                        noLocationPoi.address="";
                        noLocationPoi.city="";
                        // A (0,0) location, which the click handler returns when row 0 is picked.
                        noLocationPoi.location=new LatLng(0,0);
                        poiList.add(noLocationPoi);

                        List<PoiInfo> list=result.getPoiList();
                        // The first geocode runs at the device fix, so currentPoi keeps that place
                        // even after the map is moved and the center is re-geocoded.
                        if(currentPoi==null){
                            currentPoi=new PoiInfo();
                            // The list is non-null here because of the check above, so the branch
                            // depends only on size: with POIs, the first POI's name plus a suffix
                            // string is used, and otherwise the plain address.
                            if(list!=null && list.size()>=1){
                                currentPoi.name=list.get(0).name+getString(StringRes.common_string_34);
                                currentPoi.address="(当前位置)";
                                currentPoi.city=list.get(0).city;
                                currentPoi.location=result.getLocation();
                            }else {
                                currentPoi.name=result.getAddress();
                                currentPoi.address=result.getAddress();
                                currentPoi.city=result.getAddressDetail().city;
                                currentPoi.location=result.getLocation();
                            }
                        }

                        poiList.add(currentPoi);
                        if(selectedSearchPoi!=null)
                            poiList.add(selectedSearchPoi);
                        poiList.addAll(list);
                        // The refresh is posted to the main thread, whichever thread delivers the
                        // callback.
                        runOnUiThread(() -> poiAdapter.notifyDataSetChanged());
                    }
                }catch (Exception e){
                    // Errors are only logged, so an exception after clear() leaves a partly
                    // rebuilt list on screen.
                    Logger.debug("log",e.toString());
                }
            }
        }, ll);
    }

    /* 请求定位权限 */
    public final void requestLocationPermission() {
        Logger.debug("log", getString(StringRes.common_string_30));
        requestPermissions(new String[] { Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        MapHelper.locate(new MapHelper.LocationListener() {
                            @Override
                            public void onLocation(BDLocation location) {
                                // Without a fix, the map does not move and poiList stays empty;
                                // city gets a fallback string that searches will use.
                                if (location == null) {
                                    ToastUtils.show("定位失败，请打开GPS定位功能");
                                    Logger.debug("log", getString(StringRes.common_string_31));
                                    city = getString(StringRes.common_string_32);
                                    return;
                                }
                                // An already known city is kept, so only the first fix sets it.
                                if (city == null) {
                                    city = location.getCity();
                                }
                                longitude = location.getLongitude();
                                latitude = location.getLatitude();
                                MapHelper.moveTo(baiduMap, new LatLng(latitude, longitude));

                                reverseGeocode(new LatLng(latitude, longitude));

                                /* 地图状态变化后重新逆编码中心点 */
                                MapHelper.addMapStatusListener(new MapHelper.MapStatusListener() {
                                    @Override
                                    public void onMapStatusChange(MapStatus mapStatus, int reason) {
                                        if (reason == 3) {
                                            LatLng center = mapStatus.target;
                                            reverseGeocode(center);
                                        }
                                    }
                                }, baiduMap);
                            }
                        }, MapActivity.this, true);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        ToastUtils.show(getString(StringRes.common_string_33));
                        MapActivity.this.finish();
                    }
                });
    }


    /* 初始化视图 */
    public final void initViews2() {
        backImage=findViewById(IdIds.img_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow first closes an open search list and clears the text; only a
                // press with the list hidden closes the screen.
                if(searchPoiListView.getVisibility()==View.GONE){
                    finish();
                }else{
                    searchPoiListView.setVisibility(View.GONE);
                    searchAddressEdit.setText("");
                }
            }
        });

        poiListView=findViewById(IdIds.main_pois);
        searchPoiListView=findViewById(IdIds.main_search_pois);
        searchAddressEdit=findViewById(IdIds.main_search_address);
        poiAdapter=new PoiInfoAdapter(this, poiList);
        searchPoiAdapter=new PoiInfoAdapter(this, searchResults);
        poiListView.setAdapter(poiAdapter);
        searchPoiListView.setAdapter(searchPoiAdapter);

        poiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes poiList directly, so the row order must match the order
                // reverseGeocode builds.
                PoiInfo clickedPoi=poiList.get(position);
                // Row 0 is the no-location entry; blanking its name makes the result carry an
                // empty name and (0,0). This changes the shared object, which the next geocode
                // replaces.
                if(position==0){
                    clickedPoi.address="";
                    clickedPoi.name="";
                }
                Intent intent1 = new Intent();
                // "city" carries the POI name and "uid" carries the POI's city, or the activity's
                // city when that is null or empty.
                intent1.putExtra("city",clickedPoi.name);
                if(clickedPoi.city!=null && !"".equals(clickedPoi.city)){
                    intent1.putExtra("uid",clickedPoi.city);
                }else {
                    intent1.putExtra("uid",city);
                }
                intent1.putExtra("latitude", clickedPoi.location.latitude);
                intent1.putExtra("longitude", clickedPoi.location.longitude);
                // The "" prefix turns a null name into the string "null" rather than a null extra.
                intent1.putExtra("address",""+clickedPoi.name);
                setResult(RESULT_OK, intent1);
                finish();
            }
        });

        searchPoiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Storing the hit lets the next reverseGeocode insert it right after the
                // current-position entry.
                selectedSearchPoi=searchResults.get(position);
                MapHelper.moveTo(baiduMap,new LatLng(selectedSearchPoi.location.latitude,selectedSearchPoi.location.longitude));
                searchPoiListView.setVisibility(View.GONE);
            }
        });

        searchAddressEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; typing alone does not.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchPois(searchAddressEdit.getText().toString());
                    return true;
                }
                return false;
            }
        });
        searchAddressEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false lets every key through to default handling.
                return false;
            }
        });
        searchAddressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text hides the search list but keeps selectedSearchPoi.
                if (TextUtils.isEmpty(searchAddressEdit.getText().toString())) {
                    searchPoiListView.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /* 搜索地点 */
    public final void searchPois(String keyword) {
        // Without a city yet, a fallback string scopes the search.
        if (city == null){
            city = getString(StringRes.common_string_35);
        }
        MapHelper.searchPoi(new MapHelper.PoiSearchListener() {
            @Override
            public void onResult(List<PoiInfo> infos) {
                if (infos != null && infos.size() > 0) {
                    // Visibility changes directly in the callback, while the adapter refresh is
                    // posted via runOnUiThread.
                    searchPoiListView.setVisibility(View.VISIBLE);
                    searchResults.clear();
                    searchResults.addAll(infos);
                    MapActivity.this.runOnUiThread(() -> searchPoiAdapter.notifyDataSetChanged());
                } else {
                    searchPoiListView.setVisibility(View.GONE);
                    // The empty-result toast names both the city searched and the keyword.
                    ToastUtils.show("很抱歉,在"+city+getString(StringRes.common_string_36)+keyword+getString(StringRes.common_string_37));
                }
            }
        },city,keyword);
    }

    @Override
    public void onBackPressed() {
        // Closing the search list also drops the selected hit, so later geocodes leave it out of
        // poiList.
        if(searchPoiListView.getVisibility()==View.VISIBLE){
            searchPoiListView.setVisibility(View.GONE);
            selectedSearchPoi=null;
            searchAddressEdit.setText("");
        }else{
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.hideKeyboard();
        // mapView is nulled after destruction, so the null checks in onPause and onResume skip a
        // destroyed map.
        mapView.onDestroy();
        // The shared geocoder held by MapHelper is destroyed, and its location client reference is
        // dropped for the next use.
        GeoCoder coder = MapHelper.geoCoder;
        if (coder != null) {
            coder.destroy();
        }
        if (MapHelper.locationClient != null) {
            MapHelper.locationClient = null;
        }
        mapView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mapView!=null)
            mapView.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if(mapView!=null)
            mapView.onResume();
    }
}
