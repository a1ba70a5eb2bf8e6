/*
 * Stand-in for the Baidu map SDK (not served by any registry; a device, a map renderer and a server):
 * what an overlay is made from.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
