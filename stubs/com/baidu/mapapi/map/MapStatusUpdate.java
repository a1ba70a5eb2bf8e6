/*
 * Stand-in for the Baidu map SDK (not served by any registry; a device, a map renderer and a server):
 * a change of the map status.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
