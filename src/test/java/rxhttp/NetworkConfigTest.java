/*
 * Checks RxHttpPlugins' static settings once the application Robolectric creates has started:
 * cookie store, 10-second connect and read timeouts, debug with segmented printing, an RxHttpCache
 * directory in the external cache dir, a 100000 maximum cache size, reading the cache when the
 * network request fails, and only "time" left out of cache keys.
 */
package rxhttp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;

/** App's start-up runs NetworkConfig.init, which sets RxHttp up (kept by the stand-in in stubs/). */
@RunWith(RobolectricTestRunner.class)
public class NetworkConfigTest {

    @Test
    public void appStartConfiguresTheClientAndTheCache() {
        // The application is read only for its external cache directory.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(RxHttpPlugins.client.cookieJar() instanceof CookieStore);
        assertEquals(10000, RxHttpPlugins.client.connectTimeoutMillis());
        assertEquals(10000, RxHttpPlugins.client.readTimeoutMillis());
        assertTrue(RxHttpPlugins.debug && RxHttpPlugins.segmentPrint);
        assertEquals(new File(app.getExternalCacheDir(), "RxHttpCache"), RxHttpPlugins.cacheDirectory);
        assertEquals(100000L, RxHttpPlugins.cacheMaxSize);
        assertEquals(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE, RxHttpPlugins.cacheMode);
        assertArrayEquals(new String[] {"time"}, RxHttpPlugins.excludeCacheKeys);
    }
}
