/*
 * Stand-in for RxHttp's generated RxHttp class (not served by any registry), under the obfuscated
 * names the app calls: hands the client and the debug flags to RxHttpPlugins.
 */
package l.f.i;

import l.e_2;

import okhttp3.OkHttpClient;

public final class p {
    private p() {
    }

    /** The client every request goes through. */
    public static void m(OkHttpClient okHttpClient) {
        e_2.init(okHttpClient);
    }

    /** Logs the requests; segmentPrint splits long logs. */
    public static void p(boolean debug, boolean segmentPrint) {
        e_2.setDebug(debug, segmentPrint);
    }
}
