/*
 * Stand-in for the Baidu map SDK (not served by any registry; a device, a map renderer and a server):
 * the state of a MapView: my-location data, map status, overlays and the click listener.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    private final MapView view;
    final List<OverlayOptions> overlays = new ArrayList<>();
    MyLocationData myLocationData;
    boolean myLocationEnabled;
    MapStatus status = new MapStatus(null, 12);
    private OnMapClickListener clickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.status;
        view.invalidate();
    }

    /** Removes the overlays. */
    public void clear() {
        overlays.clear();
        view.invalidate();
    }

    /**
     * The Overlay returned is unlinked and cannot remove what was added, unlike the SDK's.
     */
    public Overlay addOverlay(OverlayOptions options) {
        overlays.add(options);
        view.invalidate();
        return new Overlay();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    void click(LatLng latLng) {
        if (clickListener != null) {
            clickListener.onMapClick(latLng);
        }
    }

    void poiClick(MapPoi poi) {
        if (clickListener != null) {
            clickListener.onMapPoiClick(poi);
        }
    }
}
