package tai.mengzhu.circle.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import l.f.b.b;
import l.f.i.p;

import okhttp3.OkHttpClient;

public class NetworkConfig {
	static {
		new OkHttpClient.Builder()
				.build();
	}

	public static void init(Application application) {
		// Cookies and the cache are kept under the external cache directory. If that directory is
		// unavailable, getExternalCacheDir() returns null and the files are created relative to
		// the working directory.
		File cookieFile = new File(application.getExternalCacheDir(), "RxHttpCookie");
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.cookieJar(new l.f.e.a(cookieFile))
				.connectTimeout(10, TimeUnit.SECONDS)
				.readTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(10, TimeUnit.SECONDS)
				.build();
		p.m(okHttpClient);
		p.p(true, true);
		//缓存
		l.e_2.h(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000L, b.REQUEST_NETWORK_FAILED_READ_CACHE);
		l.e_2.j("time");
	}
}
