/*
 * Wraps one named private SharedPreferences file for string reads and writes, looking the file up
 * again through the stored Context on each call.
 */
package tai.mengzhu.circle.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
	private final Context context;
	private final String prefsName;

	public PreferenceStore(Context context, String prefsName) {
		this.context = context;
		this.prefsName = prefsName;
	}
	
	private SharedPreferences getPrefs() {
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}
	
	private SharedPreferences.Editor edit2() {
		return getPrefs().edit();
	}
	
	public void putString2(String key, String value) {
		// apply() writes to disk in the background, and a later read in the same process already
		// sees the new value.
		edit2().putString(key, value).apply();
	}
	
	public String getString2(String key, String defaultValue) {
		return getPrefs().getString(key, defaultValue);
	}
	
}
