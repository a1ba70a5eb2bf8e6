/*
 * Stand-in for RxHttp's RxHttpPlugins (not served by any registry): keeps the HTTP client and the
 * cache settings.
 */
package rxhttp;

import java.io.File;

import rxhttp.wrapper.cahce.CacheMode;

import okhttp3.OkHttpClient;

public final class RxHttpPlugins {
    /**
     * These are only stored here; RxHttp itself applies them to its requests.
     */
    static OkHttpClient client;
    static boolean debug;
    static boolean segmentPrint;
    static File cacheDirectory;
    static long cacheMaxSize;
    static CacheMode cacheMode;
    static String[] excludeCacheKeys = new String[0];

    private RxHttpPlugins() {
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean isDebug, boolean isSegmentPrint) {
        debug = isDebug;
        segmentPrint = isSegmentPrint;
    }

    /** The response cache: its directory, its size in bytes and when it is read. */
    public static void setCache(File directory, long maxSize, CacheMode mode) {
        cacheDirectory = directory;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    /** Query parameters left out of the cache key. */
    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys = keys;
    }
}
