/*
 * Checks the unit converter screen: a unit is picked from the dialog behind tv_danwei, a number is
 * typed into input and start is pressed. Eight value views and their eight label views then show
 * the converted amounts, and content is shown or hidden depending on the unit. convert always
 * reads all eight rows, pairing VALUES[i] with LABELS[i].
 */
package tai.mengzhu.circle.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.Screens;

@RunWith(RobolectricTestRunner.class)
public class UnitActivityTest {
    /**
     * Parallel arrays: the value view at index i belongs with the label view at the same index.
     */
    private static final int[] VALUES = {R.id.mi, R.id.fenmi, R.id.limi, R.id.haomi, R.id.li, R.id.zhang, R.id.chi, R.id.cun};
    private static final int[] LABELS = {R.id.danWei1, R.id.danWei2, R.id.danWei3, R.id.danWei4,
            R.id.danWei5, R.id.danWei6, R.id.danWei7, R.id.danWei8};

    private UnitActivity activity;

    @Before
    public void start() {
        activity = Screens.launch("UnitActivity");
    }

    /** Converts the input and reads the eight rows as "value label". */
    private List<String> convert(String input) {
        ((EditText) activity.findViewById(R.id.input)).setText(input);
        Screens.click(activity, R.id.start);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            rows.add(Screens.text(activity, VALUES[i]) + " " + Screens.text(activity, LABELS[i]));
        }
        return rows;
    }

    private void pick(String unit) {
        Screens.click(activity, R.id.tv_danwei);
        Screens.clickInDialog(unit);
    }

    @Test
    public void convertsKilometres() {
        // The default unit turns 1.1 into 1.1 × 1000 = 1100.0 米 and 1.1 × 2 = 2.2 里.
        assertEquals(List.of("1100.0 米(m)", "11000.0 分米(dm)", "110000.0 厘米(cm)", "1100000.0 毫米(mm)",
                "2.2 里", "330.0 丈", "3300.0 尺", "33000.0 寸"), convert("1.1"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content).getVisibility());
    }

    @Test
    public void eachUnitHasItsFactorsAndLabels() {
        pick("平方千米");
        assertEquals("平方千米", Screens.text(activity, R.id.tv_danwei));
        // The expected strings use E notation from 10^7 up, as Java's Double.toString does, so 2.5
        // × 10^8 reads "2.5E8" while 2500000.0 stays plain.
        assertEquals(List.of("250.0 公顷(ha)", "25000.0 公亩(are)", "2500000.0 平方米(㎡)", "2.5E8 平方分米(dm²)",
                "37.5 顷", "3750.0 亩", "37500.0 分", "2.25E7 平方尺"), convert("2.5"));

        pick("千克");
        // Picking 千克 hides content before any conversion, and the labels change along with the
        // unit.
        assertEquals(View.GONE, activity.findViewById(R.id.content).getVisibility());
        assertEquals(List.of("1000.0 克(g)", "1000000.0 毫克(mg)", "1.0E9 微克(μg)", "5000.0 克拉(ct)",
                "2.0 斤", "20.0 两", "200.0 钱", "2000.0 分"), convert("1"));

        pick("千米");
        assertEquals("1000.0 米(m)", convert("1").get(0));
    }

    @Test
    public void emptyOrNonNumericInputShowsTheErrorTip() {
        // A lone "." and an empty input both count as no number; the first dialog is dismissed so
        // that the second one is the one read.
        convert(".");
        assertEquals("请输入数字", Screens.dialogTexts());
        Screens.shownDialog().dismiss();
        convert("");
        assertEquals("请输入数字", Screens.dialogTexts());
        assertEquals(View.GONE, activity.findViewById(R.id.content).getVisibility());
    }
}
