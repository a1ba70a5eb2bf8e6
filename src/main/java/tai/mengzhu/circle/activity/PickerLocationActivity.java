/*
 * Lets the user pick a place on a Baidu map and shows its address, longitude and latitude in two
 * labels. Once location permission is held, startLocating wires up GPS updates, a keyword search
 * near the current fix, and reverse geocoding of map taps. Three sources can fill the shared
 * LocationModel, each redrawing the labels: the first GPS fix, a tapped search result, and a
 * reverse-geocode result. Search results fill a RecyclerView whose visibility depends on the
 * result count and a user-toggled flag. The location client, search objects and MapView are
 * released in onDestroy.
 */
package tai.mengzhu.circle.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.AdBaseActivity;
import tai.mengzhu.circle.adapter.PoiAdapter;
import tai.mengzhu.circle.util.PermissionHelper;
import tai.mengzhu.circle.entity.LocationModel;

public final class PickerLocationActivity extends AdBaseActivity implements
        OnGetPoiSearchResultListener,
        OnGetGeoCoderResultListener {

    /**
     * Adapter holding the nearby-search results; created in startLocating, so any code reaching it
     * first would find null.
     */
    private PoiAdapter mAdapter;

    /**
     * Null until startLocating runs, which is why onDestroy checks it before stopping.
     */
    private LocationClient mLocationClient;
    private PoiSearch mPoiSearch;
    private GeoCoder mGeoCoder;

    /**
     * Centre of the nearby keyword search, refreshed on every location callback; before the first
     * fix these are still Java's 0.0 defaults.
     */
    private double mLatitude;
    private double mLongitude;

    /**
     * Cleared on the first non-null fix, so labels and camera are set from GPS only once; later
     * fixes move only the location layer.
     */
    private boolean mIsFirstFix = true;
    /**
     * Whether the result list should be expanded. updateListVisibility combines it with the
     * adapter's item count, so it has no visible effect while the list is empty.
     */
    private boolean mHasSearchResults;
    /**
     * Receives periodic fixes from the LocationClient, every 1000 ms as set in startLocating.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored entirely, leaving the stored coordinates and map untouched.
            if (location != null) {
                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(location.getDirection())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();
                // The map view is re-fetched and null-checked before use, so a fix arriving when
                // the view is missing only skips the map update.
                MapView mapView = (MapView) findCachedView(ViewIds.baidu_map);

                if (mapView != null) {
                    BaiduMap mBaiduMap = mapView.getMap();
                    if (mBaiduMap != null) {
                        mBaiduMap.setMyLocationData(locData);
                    }
                }
                // Runs once: fills the model from the fix, shows its address and coordinates,
                // hides the locating spinner and centres the camera.
                if (mIsFirstFix) {
                    mIsFirstFix = false;

                    locationModel.setInfo(location);
                    TextView tv_location = (TextView) findCachedView(ViewIds.tv_location);
                    tv_location.setText(locationModel.getAddress());
                    TextView tv_item2 = (TextView) findCachedView(ViewIds.tv_item2);
                    tv_item2.setText("经度：" + locationModel.getLongitude() + "   纬度：" + locationModel.getLatitude());
                    ProgressBar progress_location = (ProgressBar) findCachedView(ViewIds.progress_location);
                    progress_location.setVisibility(View.GONE);

                    // Camera target is the raw fix, zoomed to level 20, the same zoom used for
                    // search picks and map taps.
                    LatLng dst = new LatLng(location.getLatitude(), location.getLongitude());
                    MapView mapView1 = (MapView) findCachedView(ViewIds.baidu_map);

                    if (mapView1 != null) {
                        BaiduMap mBaiduMap = mapView1.getMap();
                        if (mBaiduMap != null) {
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(dst).zoom(20).build()));
                        }
                    }
                }
            }
        }

    };
    private final LocationModel locationModel = new LocationModel();

    /**
     * Needs location permission; reached from initViews or onPermissionsGranted. Sets up GPS,
     * search, geocoding and every listener on the map, search box, list and shrink button.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void startLocating() {
        // Turns on the map's my-location layer, so the fixes passed to setMyLocationData are
        // drawn.
        MapView mMapView = (MapView) findCachedView(ViewIds.baidu_map);
        BaiduMap mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(mActivity);
        if (mLocationClient != null) {
            mLocationClient.registerLocationListener(locationListener);
        }
        // GPS on, coordinates in the bd09ll system requested, addresses included, and a 1000 ms
        // interval between repeated fixes.
        LocationClientOption option = new LocationClientOption();
        option.openGps = true;
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        if (mLocationClient != null) {
            mLocationClient.setLocOption(option);
        }
        if (mLocationClient != null) {
            mLocationClient.start();
        }
        // Nearby-search results are delivered to this activity's onGetPoiResult.
        mPoiSearch = PoiSearch.newInstance();
        if (mPoiSearch != null) {
            mPoiSearch.setOnGetPoiSearchResultListener(this);
        }

        EditText et_location_search = (EditText) findCachedView(ViewIds.et_location_search);
        // The Enter key in the search box starts a nearby search.
        et_location_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter delivers both a down and an up event; acting only on ACTION_UP runs one
                // search per key press.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        searchLocation();
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it normally.
                return false;
            }
        });
        // Reverse-geocode results from map taps arrive in onGetReverseGeoCodeResult.
        mGeoCoder = GeoCoder.newInstance();
        if (mGeoCoder != null) {
            mGeoCoder.setOnGetGeoCodeResultListener(this);
        }
        QMUIAlphaImageButton ib_location_dot = (QMUIAlphaImageButton) findCachedView(ViewIds.ib_location_dot);
        // The centre-dot button gets a click listener that does nothing.
        ib_location_dot.setOnClickListener(EmptyClickListener.INSTANCE);
        mAdapter = new PoiAdapter();
        // Choosing a search result collapses the list, replaces any marker with one at the result,
        // centres the map there and makes the result the picked location.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clearing the flag before updateListVisibility hides the list but keeps the
                // shrink button visible, since the adapter still has items.
                mHasSearchResults = false;
                updateListVisibility();

                MapView mapView = (MapView) findCachedView(ViewIds.baidu_map);
                BaiduMap map = mapView.getMap();
                // clear() removes earlier overlays, so only one picked-place marker is ever on the
                // map.
                map.clear();
                PoiInfo poiInfo = mAdapter.getItem(position);
                MapView mapView1 = (MapView) findCachedView(ViewIds.baidu_map);
                BaiduMap map1 = mapView1.getMap();
                map1.addOverlay(new MarkerOptions().position((poiInfo.location))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_col)));

                MapView mapView2 = (MapView) findCachedView(ViewIds.baidu_map);
                if (mapView2 != null) {
                    BaiduMap mBaiduMap = mapView2.getMap();
                    if (mBaiduMap != null) {
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(poiInfo.location).zoom(20).build()));
                    }
                }
                // Updates the labels from the model, not from poiInfo, so the display always
                // matches what the model holds.
                locationModel.setInfo(poiInfo);
                TextView tv_location = (TextView) findCachedView(ViewIds.tv_location);
                tv_location.setText(locationModel.getAddress());
                TextView tv_item2 = (TextView) findCachedView(ViewIds.tv_item2);
                tv_item2.setText("经度：" + locationModel.getLongitude() + "   纬度：" + locationModel.getLatitude());
            }
        });

        // A vertical linear layout is set before the adapter is attached.
        RecyclerView recycler_location_picker = (RecyclerView) findCachedView(ViewIds.recycler_location_picker);
        recycler_location_picker.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recycler_location_picker2 = (RecyclerView) findCachedView(ViewIds.recycler_location_picker);
        recycler_location_picker2.setAdapter(mAdapter);
        QMUIAlphaImageButton ib_location_shrink = (QMUIAlphaImageButton) findCachedView(ViewIds.ib_location_shrink);
        // The shrink button flips the expanded flag, letting the user hide or show the current
        // results without searching again.
        ib_location_shrink.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Example: with 5 results and the flag true, a click sets it false, the list goes
                // GONE and the icon moves to level 1.
                mHasSearchResults = !mHasSearchResults;
                updateListVisibility();
            }
        });

        MapView mapView = (MapView) findCachedView(ViewIds.baidu_map);
        BaiduMap map = mapView.getMap();
        // A tap on empty map or on a map POI reverse-geocodes that point; the reply later updates
        // the labels and marker.
        map.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (latLng == null) {
                    return;
                }
                if (mGeoCoder != null) {
                    // Searches within 100 around the tapped point; a null tap position returns
                    // earlier, so no request is sent.
                    mGeoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(latLng).newVersion(1).radius(100));
                }
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                // POI taps without a position are dropped, as no coordinate could be
                // reverse-geocoded.
                if (mapPoi == null) {
                    return;
                }
                if (mapPoi.getPosition() == null) {
                    return;
                }
                if (mGeoCoder != null) {
                    mGeoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(mapPoi.getPosition()).newVersion(1).radius(100));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Teardown: stop location updates, switch off the location layer, destroy the MapView,
        // then free both search objects. Each step is null-guarded because startLocating may never
        // have run.
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        // The location layer is switched off while the map still exists, before
        // mapView1.onDestroy() is called below.
        MapView mapView = (MapView) findCachedView(ViewIds.baidu_map);
        if (mapView != null) {
            BaiduMap map1 = mapView.getMap();
            if (map1 != null) {
                map1.setMyLocationEnabled(false);
            }
        }
        MapView mapView1 = (MapView) findCachedView(ViewIds.baidu_map);
        if (mapView1 != null) {
            mapView1.onDestroy();
        }
        // The search objects are destroyed after the map, and only if startLocating created them.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // The loading indicator started in searchLocation is hidden first, so it disappears
        // whatever the result.
        hideLoading();
        try {
            // A null result shows a tip, roughly "no matching place found nearby", and changes no
            // list state.
            if (result == null) {
                showTip((QMUIAlphaImageButton) findCachedView(ViewIds.ib_location_back), "未在此附近找到相应位置");
                return;
            }
            // Any search error returns silently, leaving the previous results and visibility as
            // they were.
            if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }

            // No results: the adapter is emptied, the tip is shown, and the list and shrink button
            // are hidden because the item count is now 0.
            if (result.getAllPoi() == null || result.getAllPoi().isEmpty()) {
                mAdapter.setList( new ArrayList<>());
                showTip((QMUIAlphaImageButton) findCachedView(ViewIds.ib_location_back), "未在此附近找到相应位置");
                mHasSearchResults = false;
                updateListVisibility();
                return;
            }
            // New results replace the old list and scroll it to the top, then the list is
            // expanded.
            mAdapter.setList(result.getAllPoi());
            ((RecyclerView) findCachedView(ViewIds.recycler_location_picker)).scrollToPosition(0);
            mHasSearchResults = true;
            updateListVisibility();
        } catch (Exception e) {
            // Any exception while applying the result is printed and otherwise swallowed.
            e.printStackTrace();
        }
    }

    /**
     * Detail, detail-search and indoor results are not handled; only nearby results reach the
     * list.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult result) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {

    }

    /**
     * Layout inflated by the base activity; every id looked up through findCachedView must belong
     * to it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_picker;
    }

    @Override
    protected void initViews() {
        // Back closes the picker without returning any location.
        QMUIAlphaImageButton ib_location_back = (QMUIAlphaImageButton) findCachedView(ViewIds.ib_location_back);
        ib_location_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });
        // With both coarse and fine location granted, locating starts at once; otherwise an
        // explanatory dialog asks first.
        if (XXPermissions.isGranted(mActivity, "android.permission.ACCESS_COARSE_LOCATION") && XXPermissions.isGranted(mActivity, "android.permission.ACCESS_FINE_LOCATION")) {
            startLocating();
        } else {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mActivity);
            builder.setTitle("授权提醒：使用该功能需要以下权限：");
            builder.setMessage("位置权限:用于实时获取经纬度");
            // Cancel just closes the dialog, so the map stays without location updates.
            builder.addAction("取消", DismissDialogListener.INSTANCE);
            // The authorize action requests both permissions and starts locating only in the
            // granted callback. The dialog is dismissed right after the request is made, not after
            // the answer.
            builder.addAction(0, "授权", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                @Override
                public final void onClick(QMUIDialog dialog, int index) {
                    PermissionHelper.requestPermissions(mActivity, new PermissionHelper.GrantCallback() {
                                @Override
                                public final void onGranted() {
                                    startLocating();
                                }
                            }, "android.permission.ACCESS_COARSE_LOCATION",
                            "android.permission.ACCESS_FINE_LOCATION");
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Shows or hides the list and shrink button. With items, the button is always visible and the
     * flag picks expanded or collapsed. With no items, both are hidden. Example: 3 items, flag
     * false → button at level 1, list GONE.
     */
    private void updateListVisibility() {
        int visibility;
        QMUIAlphaImageButton ib_location_shrink;
        // A local copy of the adapter field, read once for the item count.
        BaseQuickAdapter mAdapter = this.mAdapter;
        if (mAdapter.getItemCount() > 0) {
            // Image level 2 shows the list expanded, level 1 collapsed
            if (mHasSearchResults) {
                ib_location_shrink = (QMUIAlphaImageButton) findCachedView(ViewIds.ib_location_shrink);
                ib_location_shrink.setVisibility(View.VISIBLE);
                ((QMUIAlphaImageButton) findCachedView(ViewIds.ib_location_shrink)).setImageLevel(2);
                visibility = View.VISIBLE;
            } else {
                QMUIAlphaImageButton ib_location_shrink2 = (QMUIAlphaImageButton) findCachedView(ViewIds.ib_location_shrink);
                ib_location_shrink2.setVisibility(View.VISIBLE);
                ((QMUIAlphaImageButton) findCachedView(ViewIds.ib_location_shrink)).setImageLevel(1);
                visibility = View.GONE;
            }
        } else {
            // Without items there is nothing to expand, so the button is hidden whatever the flag
            // says.
            QMUIAlphaImageButton ib_location_shrink3 = (QMUIAlphaImageButton) findCachedView(ViewIds.ib_location_shrink);
            ib_location_shrink3.setVisibility(View.GONE);
            visibility = View.GONE;
        }
        RecyclerView recycler_location_picker = (RecyclerView) findCachedView(ViewIds.recycler_location_picker);
        recycler_location_picker.setVisibility(visibility);
    }

    /**
     * Runs a nearby keyword search around the last stored fix. An empty box only shows a short
     * toast asking for a keyword and sends no request.
     */
    private void searchLocation() {
        EditText et_location_search = (EditText) findCachedView(ViewIds.et_location_search);
        String keyword = et_location_search.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            Toast toast = Toast.makeText(this, "请输入关键字搜索", Toast.LENGTH_SHORT);
            toast.show();

        } else {
            // The loading indicator shown here is hidden in onGetPoiResult, so it relies on that
            // callback arriving.
            showLoading("");
            PoiSearch poiSearch = mPoiSearch;
            if (poiSearch != null) {
                // Searches within 3000 of the stored coordinates; results go to onGetPoiResult.
                poiSearch.searchNearby(new PoiNearbySearchOption()
                        .location(new LatLng(mLatitude, mLongitude))
                        .radius(3000)
                        .keyword(keyword)
                        .scope(2));
            }
        }
    }

    /**
     * Returning true makes the activity require permissions, which leads to onPermissionsGranted
     * below.
     */
    @Override
    protected boolean isPermissionRequired() {
        return true;
    }

    @Override
    protected void onPermissionsGranted() {
        super.onPermissionsGranted();
        // Locating starts only when both location permissions are held, whatever else the base
        // class asked for.
        if (XXPermissions.isGranted(mActivity, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
            startLocating();
        }
    }

    // Looks a view up by id once and keeps it for later calls
    public View findCachedView(int resId) {
        // The cache is created lazily on first lookup and keyed by the resource id.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(resId);
        // A null entry triggers a fresh findViewById, so an id not found is retried on every call.
        if (view == null) {
            view = findViewById(resId);
            viewCache.put(resId, view);
        }
        return view;
    }


    /**
     * Cache for findCachedView: resource id → view.
     */
    private HashMap viewCache;

    /**
     * Forward geocoding is never requested here; only reverse results are handled.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    /**
     * Applied only on success with both an address detail and a location. The labels and model
     * update, any old overlay is cleared, a marker is placed at the result and the camera centres
     * there at zoom 20.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result != null) {
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (result.getAddressDetail() != null && result.getLocation() != null) {
                    locationModel.setInfo(result.getAddressDetail(), result.getLocation());
                    TextView tv_location = (TextView) findCachedView(ViewIds.tv_location);
                    tv_location.setText(locationModel.getAddress());
                    TextView tv_item2 = (TextView) findCachedView(ViewIds.tv_item2);
                    tv_item2.setText("经度：" + locationModel.getLongitude() + "   纬度：" + locationModel.getLatitude());
                    MapView mapView = (MapView) findCachedView(ViewIds.baidu_map);
                    BaiduMap map = mapView.getMap();
                    // Clearing first keeps a single marker, the same as picking from the result
                    // list.
                    map.clear();
                    MapView mapView1 = (MapView) findCachedView(ViewIds.baidu_map);
                    BaiduMap map1 = mapView1.getMap();
                    map1.addOverlay(new MarkerOptions().position((result.getLocation()))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_col)));

                    MapView mapView2 = (MapView) findCachedView(ViewIds.baidu_map);
                    if (mapView2 != null) {
                        BaiduMap mBaiduMap = mapView2.getMap();
                        if (mBaiduMap != null) {
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(result.getLocation()).zoom(20).build()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Forwards the activity's pause to the MapView; this assumes the map view is present in the
     * layout.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ((MapView) findCachedView(ViewIds.baidu_map)).onPause();
    }

    /**
     * Forwards the activity's resume to the MapView, mirroring onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((MapView) findCachedView(ViewIds.baidu_map)).onResume();
    }
}
