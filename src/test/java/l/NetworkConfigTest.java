package l;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import l.f.b.b;

/** App's start-up runs NetworkConfig.init, which sets RxHttp up (kept by the stand-in in stubs/). */
@RunWith(RobolectricTestRunner.class)
public class NetworkConfigTest {

    @Test
    public void appStartConfiguresTheClientAndTheCache() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(e_2.client.cookieJar() instanceof l.f.e.a);
        assertEquals(10000, e_2.client.connectTimeoutMillis());
        assertEquals(10000, e_2.client.readTimeoutMillis());
        assertTrue(e_2.debug && e_2.segmentPrint);
        assertEquals(new File(app.getExternalCacheDir(), "RxHttpCache"), e_2.cacheDirectory);
        assertEquals(100000L, e_2.cacheMaxSize);
        assertEquals(b.REQUEST_NETWORK_FAILED_READ_CACHE, e_2.cacheMode);
        assertArrayEquals(new String[] {"time"}, e_2.excludeCacheKeys);
    }
}
