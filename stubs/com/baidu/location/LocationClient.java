/*
 * Stand-in for the Baidu location SDK (not served by any registry; a device, a map renderer and a server):
 * delivers the device's last known fix from Android's LocationManager on the main
 * thread, every scanSpan ms, its address taken from the nearest place of the stand-in's list
 * within ADDRESS_RADIUS metres (none there leaves the address parts empty).
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.Places;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    /** As the reverse geocoding that the screen asks for. */
    private static final double ADDRESS_RADIUS = 100;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            for (BDAbstractLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    /** The newest last known fix of the providers in use, or null. */
    private BDLocation locate() {
        Location best = null;
        for (String provider : locationManager.getAllProviders()) {
            if (!option.openGps && LocationManager.GPS_PROVIDER.equals(provider)) {
                continue;
            }
            Location fix = locationManager.getLastKnownLocation(provider);
            if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                best = fix;
            }
        }
        if (best == null) {
            return null;
        }
        BDLocation location = new BDLocation();
        // These are LocationManager's raw coordinates. The option's coorType is never applied,
        // whereas the SDK returns coordinates in the type set, such as bd09ll.
        location.latitude = best.getLatitude();
        location.longitude = best.getLongitude();
        location.radius = best.getAccuracy();
        location.direction = best.getBearing();
        location.province = location.city = location.district = location.town = location.street = location.streetNumber = "";
        Places.Place place = option.isNeedAddress ? Places.nearest(new LatLng(location.latitude, location.longitude), ADDRESS_RADIUS) : null;
        if (place != null) {
            location.province = place.province;
            location.city = place.city;
            location.district = place.district;
            location.street = place.street;
            location.streetNumber = place.streetNumber;
        }
        return location;
    }
}
