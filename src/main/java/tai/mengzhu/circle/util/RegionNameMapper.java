/*
 * Shortens the two special administrative region names; any other input, null included, returns
 * the initial default value.
 */
package tai.mengzhu.circle.util;

import android.text.TextUtils;

public class RegionNameMapper {

	public static String mapRegion(String province) {
		String mappedName = "台北";
		if (TextUtils.equals(province, "澳门特别行政区")) {
			mappedName = "澳门";
		}
		if (TextUtils.equals(province, "香港特别行政区")) {
			mappedName = "香港";
		}
		if (TextUtils.equals(province, "台湾省")) {
			mappedName = "台北";
		}
		return mappedName;
	}
}
