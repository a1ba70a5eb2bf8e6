/*
 * Stand-in for the Baidu map SDK (not served by any registry; a device, a map renderer and a server):
 * an overlay added to the map.
 */
package com.baidu.mapapi.map;

public class Overlay {
}
