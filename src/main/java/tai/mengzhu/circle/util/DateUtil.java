/*
 * Formats the device's current date as a zero-padded two-digit month, a dash and a two-digit day,
 * in the default time zone.
 */
package tai.mengzhu.circle.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String getTodayMonthDay() {
		Date date = new Date();//获取当前时间
		SimpleDateFormat sdf = new SimpleDateFormat(
				"MM-dd");//输出格式
		return sdf.format(date);
	}
}
