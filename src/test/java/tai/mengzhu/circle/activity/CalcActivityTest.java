/*
 * Pins CalcActivity's key handling by clicking its buttons and reading the display after each
 * press sequence. The display state carries over between press calls within a test, so each string
 * continues from the last one; C starts afresh. Results print as Java doubles, so 15 shows as
 * 15.0, 1÷100000 as 1.0E-5 and 8÷0 as Infinity.
 */
package tai.mengzhu.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class CalcActivityTest {
    /**
     * Maps each character that press accepts to its button id; any other character gives null, and
     * the unboxing click fails.
     */
    private static final Map<Character, Integer> KEYS = new HashMap<>();

    static {
        int[] digits = {ViewIds.calc_0, ViewIds.calc_1, ViewIds.calc_2, ViewIds.calc_3, ViewIds.calc_4,
                ViewIds.calc_5, ViewIds.calc_6, ViewIds.calc_7, ViewIds.calc_8, ViewIds.calc_9};
        // '0' + i yields the characters '0' to '9'.
        for (int i = 0; i < 10; i++) KEYS.put((char) ('0' + i), digits[i]);
        KEYS.put('.', ViewIds.calc_dot);
        KEYS.put('%', ViewIds.calc_percent);
        KEYS.put('÷', ViewIds.calc_divide);
        KEYS.put('×', ViewIds.calc_multiply);
        KEYS.put('-', ViewIds.calc_subtract);
        KEYS.put('+', ViewIds.calc_add);
        KEYS.put('=', ViewIds.calc_equal);
        KEYS.put('C', ViewIds.calc_clear);
        KEYS.put('<', ViewIds.calc_delete);
    }

    private CalcActivity activity;

    @Before
    public void start() {
        activity = Screens.launch("CalcActivity");
    }

    /** Presses the keys (C clear, < delete) and returns the display. */
    private String press(String keys) {
        // Screens.click idles the main looper after each click, so the display is current when it
        // is read.
        for (char c : keys.toCharArray()) Screens.click(activity, KEYS.get(c));
        return Screens.text(activity, ViewIds.tv_calc);
    }

    @Test
    public void addsFromTheLauncherEntry() {
        assertEquals("12+3", press("12+3"));
        assertEquals("15.0", press("="));
    }

    @Test
    public void eachOperatorAndChaining() {
        assertEquals("4.0", press("8÷2="));
        assertEquals("Infinity", press("C8÷0="));
        assertEquals("12.0", press("C3×4="));
        assertEquals("5.0", press("C9-4="));
        // a second operator first evaluates the pending one
        assertEquals("7.0÷", press("C3+4÷"));
        // an operator on an empty display is ignored
        assertEquals("", press("C+"));
    }

    @Test
    public void trailingOperatorIsDropped() {
        assertEquals("12", press("12÷="));
        assertEquals("12", press("C12-="));
    }

    @Test
    public void decimalPoint() {
        assertEquals("0.", press("."));
        // The second dot in a number is ignored, as is a dot straight after an operator on the
        // next line.
        assertEquals("1.5", press("C1.5."));
        assertEquals("1.5+", press("+."));
        assertEquals("1.5+2.", press("2.."));
    }

    @Test
    public void percentEvaluatesFirst() {
        assertEquals("0.5", press("50%"));
        // 2+3 is worked out first, and the 5 is divided by 100, giving 0.05.
        assertEquals("0.05", press("C2+3%"));
    }

    @Test
    public void deleteAndClear() {
        assertEquals("1", press("12<"));
        // Delete on an empty display leaves it empty.
        assertEquals("", press("<"));
        assertEquals("", press("34C"));
    }

    @Test
    public void negativeAndExponentResultsTakeFurtherOperations() {
        assertEquals("-5.0", press("3-8="));
        assertEquals("-7.0", press("-2="));
        // the trailing minus goes, the sign stays
        assertEquals("-7.0", press("-="));
        assertEquals("-5.5", press("+1.5="));
        // The next line adds to this exponent form, 1.0E-5 + 1 = 1.00001, so such results still
        // parse.
        assertEquals("1.0E-5", press("C1÷100000="));
        assertEquals("1.00001", press("+1="));
        assertNull(Screens.dialogTexts());
    }

    @Test
    public void unparsableDisplayShowsTheErrorTip() {
        // 3-8= shows -5.0 and three deletes leave -, then +2 makes -+2, which = cannot parse: the
        // display stays and the 操作异常 tip shows.
        assertEquals("-+2", press("3-8=<<<+2="));
        assertEquals("操作异常", Screens.dialogTexts());
        // Dismissed so that the next check reads only a tip the following keys open.
        Screens.shownDialog().dismiss();
        // percent on a display that is no number
        assertEquals("-", press("C3-8=<<<%"));
        assertEquals("操作异常", Screens.dialogTexts());
    }
}
