/*
 * Runs the same tests against both time-conversion screens, once for each name returned by
 * screens, launching the screen named in the constructor argument. convert picks the source and
 * target units from their dialogs, types the input, presses tv_convert and reads tv_time. A click
 * on tv_time copies that result to the clipboard.
 */
package tai.mengzhu.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.List;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.ViewIds;

/** TimeActivity and JwActivity: the same converter, written twice. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class TimeConvertersTest {
    /**
     * "{0}" puts the screen name into each test's display name.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        return List.of(new Object[] {"TimeActivity"}, new Object[] {"JwActivity"});
    }

    private final String screen;
    private Activity activity;

    public TimeConvertersTest(String screen) {
        this.screen = screen;
    }

    private void pick(int unitView, String unit) {
        Screens.click(activity, unitView);
        Screens.clickInDialog(unit);
    }

    private String convert(String from, String to, String input) {
        pick(ViewIds.tv_time1, from);
        pick(ViewIds.tv_time2, to);
        ((EditText) activity.findViewById(ViewIds.et_time)).setText(input);
        Screens.click(activity, ViewIds.tv_convert);
        return Screens.text(activity, ViewIds.tv_time);
    }

    private String clipboard() {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null when nothing has been copied, which tells the no-copy case apart from an
        // empty string.
        return cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    @Test
    public void convertsAndCopies() {
        activity = Screens.launch(screen);
        // 8,640 hours for one year means a 360-day year: 360 × 24 = 8640, shown with a thousands
        // separator.
        assertEquals("8,640", convert("年", "时", "1"));
        Screens.click(activity, ViewIds.tv_time);
        assertEquals("8,640", clipboard());
    }

    @Test
    public void conversionRules() {
        activity = Screens.launch(screen);
        assertEquals("12", convert("年", "月", "1"));
        // 45 days giving 1.5 months means 30-day months; likewise 720 / 360 = 2 years, and
        // 2592000000 ms = 30 × 86400000 ms is one month.
        assertEquals("1.5", convert("日", "月", "45"));
        assertEquals("2", convert("日", "年", "720"));
        assertEquals("1", convert("毫秒", "月", "2592000000"));
        assertEquals("86,400,000", convert("日", "毫秒", "1"));
        // the same unit on both sides shows the input as typed
        assertEquals("1.50", convert("秒", "秒", "1.50"));
    }

    @Test
    public void emptyInputAndStaleResults() {
        activity = Screens.launch(screen);
        // An empty input shows the "请输入时间" tip and leaves the result empty; a lone "." gives an
        // empty result as well.
        assertEquals("", convert("年", "月", ""));
        assertEquals("请输入时间", Screens.dialogTexts());
        assertEquals("", convert("年", "月", "."));
        // an empty result copies nothing
        Screens.click(activity, ViewIds.tv_time);
        assertNull(clipboard());

        assertEquals("24", convert("年", "月", "2"));
        ((EditText) activity.findViewById(ViewIds.et_time)).setText("3");
        assertEquals("", Screens.text(activity, ViewIds.tv_time));
        Screens.click(activity, ViewIds.tv_convert);
        pick(ViewIds.tv_time2, "日");
        assertEquals("", Screens.text(activity, ViewIds.tv_time));
        assertEquals("日", Screens.text(activity, ViewIds.tv_time2));
    }
}
