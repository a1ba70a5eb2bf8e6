/*
 * Stand-in for the Baidu search SDK (not served by any registry; a device, a map renderer and a server):
 * a result kind that the stand-in never produces.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
