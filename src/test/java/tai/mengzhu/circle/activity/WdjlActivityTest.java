/*
 * Checks the records screen against rows written straight into the database, with no help from the
 * app's own saving code. save creates the table when it is absent, so rows can be inserted before
 * the app has touched the database. rows lays the screen out and joins the texts of each list row
 * with spaces.
 */
package tai.mengzhu.circle.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.Screens;

@RunWith(RobolectricTestRunner.class)
public class WdjlActivityTest {

    /** Saves a record the way LitePal stores a DpjlModel (database named in assets/litepal.xml). */
    private static void save(String time, String content) {
        // try-with-resources closes the handle after each insert, so the screen opens the file on
        // its own.
        try (SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("circle.db", Context.MODE_PRIVATE, null)) {
            db.execSQL("create table if not exists dpjlmodel (id integer primary key autoincrement, time text, content text)");
            ContentValues row = new ContentValues();
            row.put("time", time);
            row.put("content", content);
            db.insert("dpjlmodel", null, row);
        }
    }

    private static List<String> rows(Activity activity) {
        // Without a layout pass the RecyclerView has no children to read.
        Screens.layout(activity);
        RecyclerView list = activity.findViewById(R.id.rv1);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join(" ", Screens.texts(list.getChildAt(i))));
        }
        return rows;
    }

    @Test
    public void listsTheSavedRecords() {
        save("2026-12-01 10:00", "房贷计算");
        save("2026-12-02 11:30", "单位换算");
        // The rows appear in the order they were inserted.
        assertEquals(List.of("2026-12-01 10:00 房贷计算", "2026-12-02 11:30 单位换算"), rows(Screens.launch("WdjlActivity")));
    }

    @Test
    public void emptyViewThenARecordSavedWhileAway() {
        Activity activity = Screens.launch("WdjlActivity");
        // With no records the list shows a single "暂无记录" row.
        assertEquals(List.of("暂无记录"), rows(activity));
        // A record saved between pause and resume shows up afterwards, so the list is read again
        // when the screen resumes.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        save("2026-12-03 09:00", "汇率换算");
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        assertEquals(List.of("2026-12-03 09:00 汇率换算"), rows(activity));
    }
}
