/*
 * Stand-in for RxHttp's RxHttpPlugins (not served by any registry), under the obfuscated names the
 * app calls: keeps the HTTP client and the cache settings.
 */
package l;

import java.io.File;

import l.f.b.b;

import okhttp3.OkHttpClient;

public final class e_2 {
    static OkHttpClient client;
    static boolean debug;
    static boolean segmentPrint;
    static File cacheDirectory;
    static long cacheMaxSize;
    static b cacheMode;
    static String[] excludeCacheKeys = new String[0];

    private e_2() {
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean isDebug, boolean isSegmentPrint) {
        debug = isDebug;
        segmentPrint = isSegmentPrint;
    }

    /** The response cache: its directory, its size in bytes and when it is read. */
    public static void h(File directory, long maxSize, b mode) {
        cacheDirectory = directory;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    /** Query parameters left out of the cache key. */
    public static void j(String... keys) {
        excludeCacheKeys = keys;
    }
}
