/*
 * Checks FeedbackActivity's submit button. When every text field is blank, it toasts 未输入内容 and
 * stays open; once any one field has non-blank text, it toasts 提交成功 and finishes. The tests read
 * the latest toast through Robolectric's ShadowToast.
 */
package tai.mengzhu.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.Screens;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private FeedbackActivity activity;

    @Before
    public void start() {
        activity = Screens.launch("FeedbackActivity");
    }

    /**
     * Sets the text directly, without focus or key events.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void blankFormStaysAndAFilledOneCloses() {
        Screens.click(activity, R.id.btn_add);
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        // isFinishing turns true only once finish() has been called, so false shows that the
        // screen stayed.
        assertFalse(activity.isFinishing());

        type(R.id.edit_des, "很好用");
        Screens.click(activity, R.id.btn_add);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void spacesAreBlankAndAnyOneFieldIsEnough() {
        type(R.id.edit_des, "   ");
        // Spaces alone count as blank in both fields.
        type(R.id.edit_qq, " ");
        Screens.click(activity, R.id.btn_add);
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());

        // The phone field alone is enough to submit, with the description and QQ fields still
        // holding only spaces.
        type(R.id.edit_phone, "13800000000");
        Screens.click(activity, R.id.btn_add);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void radioButtonsFollowTheirGroup() {
        ((RadioGroup) activity.findViewById(R.id.rg_advice)).check(R.id.rb_question);
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_question)).isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.rb_advice)).isChecked());
    }
}
