/*
 * Stand-in for RxHttp's generated RxHttp class (not served by any registry): hands the client and
 * the debug flags to RxHttpPlugins.
 */
package rxhttp.wrapper.param;

import rxhttp.RxHttpPlugins;

import okhttp3.OkHttpClient;

public final class RxHttp {
    private RxHttp() {
    }

    /** The client every request goes through. */
    public static void init(OkHttpClient okHttpClient) {
        RxHttpPlugins.init(okHttpClient);
    }

    /** Logs the requests; segmentPrint splits long logs. */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttpPlugins.setDebug(debug, segmentPrint);
    }
}
