/*
 * Checks four helpers under Robolectric. The first is city-number lookup in a database that ships
 * with the app and is copied into App storage. The others are the mapping of region names, today's
 * month-day string and preference stores kept by name.
 */
package tai.mengzhu.circle.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.App;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void cityNumbersFromTheBundledDatabase() {
        assertEquals("101010100", CityDatabase.getCityNumber("北京市"));
        // The copy is checked only after a lookup has run. The next test shows that a lookup
        // cannot work without it.
        assertTrue(new File(App.getInstance().getStoragePath(), "xiaomi_weather.db").isFile());
        assertEquals("101320101", CityDatabase.getCityNumber("香港"));
        // A name that is not in the database gives null rather than a code, and so does an empty
        // name.
        assertNull(CityDatabase.getCityNumber("火星"));
        assertNull(CityDatabase.getCityNumber(""));
    }

    @Test
    public void aDatabaseThatCannotBeCopiedFindsNoCity() throws Exception {
        // the storage folder is a plain file, so the copy can't be written
        File files = new File(App.getInstance().getStoragePath());
        // Both calls must succeed, or the test proves nothing. With the folder replaced by a file,
        // the lookup gives null instead of throwing.
        assertTrue(files.delete() && files.createNewFile());
        assertNull(CityDatabase.getCityNumber("北京市"));
    }

    @Test
    public void regionNames() {
        assertEquals("澳门", RegionNameMapper.mapRegion("澳门特别行政区"));
        assertEquals("香港", RegionNameMapper.mapRegion("香港特别行政区"));
        assertEquals("台北", RegionNameMapper.mapRegion("台湾省"));
        assertEquals("台北", RegionNameMapper.mapRegion("广东省"));
    }

    @Test
    public void todayMonthDay() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1, and %02d pads to two digits, so 5 March
        // gives 03-05.
        assertEquals(String.format("%02d-%02d", now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)),
                DateUtil.getTodayMonthDay());
    }

    @Test
    public void preferencesPerStoreName() {
        Context context = RuntimeEnvironment.getApplication();
        new PreferenceStore(context, "settings").putString2("city", "北京");
        assertEquals("北京", new PreferenceStore(context, "settings").getString2("city", ""));
        // Stores are kept apart by name. A new instance with the same name reads the stored value,
        // while another name gets the default.
        assertEquals("none", new PreferenceStore(context, "other").getString2("city", "none"));
    }
}
