/*
 * Stand-in for the Baidu search SDK (not served by any registry; a device, a map renderer and a server):
 * a place found by a search.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.Places;

public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
    private final String province;
    private final String city;
    private final String area;

    public PoiInfo(Places.Place place) {
        name = place.name;
        address = place.address;
        location = place.location;
        province = place.province;
        city = place.city;
        area = place.district;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getName() {
        return name;
    }
}
