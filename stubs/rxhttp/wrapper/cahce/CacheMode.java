/*
 * Stand-in for RxHttp's CacheMode (not served by any registry).
 */
package rxhttp.wrapper.cahce;

/**
 * Holds one mode, where RxHttp's own CacheMode has several.
 */
public enum CacheMode {
    /** Ask the network; read the cache only when the request fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
