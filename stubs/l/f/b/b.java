/*
 * Stand-in for RxHttp's CacheMode (not served by any registry), under the obfuscated name the app
 * calls.
 */
package l.f.b;

public enum b {
    /** Ask the network; read the cache only when the request fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
