/*
 * Configures RxHttp's shared OkHttp client at app start: cookies persisted to a file in external
 * cache, 10-second timeouts and debug logging. It also sets a response cache that is read only
 * when the network request fails.
 */
package tai.mengzhu.circle.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

import okhttp3.OkHttpClient;

public class NetworkConfig {
	static {
		new OkHttpClient.Builder()
				.build();
	}

	public static void init(Application application) {
		File cookieFile = new File(application.getExternalCacheDir(), "RxHttpCookie");
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.cookieJar(new CookieStore(cookieFile))
				.connectTimeout(10, TimeUnit.SECONDS)
				.readTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(10, TimeUnit.SECONDS)
				.build();
		RxHttp.init(okHttpClient);
		RxHttp.setDebug(true, true);
		//缓存
		RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000L,
				CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
		// The "time" key is left out of cache keys, so requests differing only in it share one
		// cache entry.
		RxHttpPlugins.setExcludeCacheKeys("time");
	}
}
