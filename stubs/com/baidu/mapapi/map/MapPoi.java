/*
 * Stand-in for the Baidu map SDK (not served by any registry; a device, a map renderer and a server):
 * a labelled point of the map.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {
    LatLng position;

    public LatLng getPosition() {
        return position;
    }
}
