/*
 * Stand-in for the Baidu map SDK (not served by any registry; a device, a map renderer and a server):
 * makes marker images.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
