/*
 * Stand-in for the Baidu search SDK (not served by any registry; a device, a map renderer and a server):
 * finds the places of the stand-in's list whose name or address holds the keyword,
 * within the radius of the point, and delivers them on the main thread.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.Places;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option.location == null || option.keyword == null) {
            return false;
        }
        List<Places.Place> found = new ArrayList<>();
        for (Places.Place p : Places.all()) {
            if ((p.name.contains(option.keyword) || p.address.contains(option.keyword))
                    && Places.distance(option.location, p.location) <= option.radius) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingDouble(p -> Places.distance(option.location, p.location)));
        List<PoiInfo> pois = new ArrayList<>();
        for (Places.Place p : found) {
            pois.add(new PoiInfo(p));
        }
        PoiResult result = new PoiResult(pois);
        handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
