/*
 * Stand-in for the Baidu location SDK (not served by any registry; a device, a map renderer and a server):
 * how a LocationClient locates.
 */
package com.baidu.location;

public class LocationClientOption {
    public boolean openGps;
    String coorType;
    int scanSpan;
    boolean isNeedAddress;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between fixes; under 1000 gives a single fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
