/*
 * Stand-in for the Baidu location SDK (not served by any registry; a device, a map renderer and a server):
 * receives the fixes of a LocationClient.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
