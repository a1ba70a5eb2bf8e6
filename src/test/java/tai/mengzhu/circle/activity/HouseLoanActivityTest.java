/*
 * Drives the house-loan screen under Robolectric through its three pager tabs, each a fragment
 * view reached with page. The tests fill amount, term, rate and first-repayment month the way a
 * user would, then read the live summary, the tips shown by the calculate button and the details
 * screen that button starts. The helpers type, click, pickTerm and pickMonth each end with
 * Screens.idle, so text watchers, dialogs and recalculations have settled before the next step or
 * assertion reads the views. Every test starts from a fresh launch in start, so no tab carries
 * input over from another test.
 */
package tai.mengzhu.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.adapter.TabPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class HouseLoanActivityTest {
    private HouseLoanActivity activity;

    @Before
    public void start() {
        activity = Screens.launch("HouseLoanActivity");
    }

    /**
     * Returns the root view of the fragment at the given tab position; requireView throws if that
     * fragment has no view yet, so the pager must already have created the tab.
     */
    private View page(int index) {
        QMUIViewPager pager = activity.findViewById(ViewIds.vp_house_loan);
        return ((TabPagerAdapter) pager.getAdapter()).getItem(index).requireView();
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
        Screens.idle();
    }

    private static void click(View page, int id) {
        page.findViewById(id).performClick();
        Screens.idle();
    }

    /**
     * Opens the term dialog behind the given view and taps the entry whose text is the given
     * string, such as "30".
     */
    private static void pickTerm(View page, int id, String years) {
        click(page, id);
        Screens.clickInDialog(years);
    }

    /**
     * Relies on the first two NumberPicker wheels found in the dialog, depth first, being the year
     * wheel and then the month wheel; a dialog laid out differently would set the wrong wheel. The
     * values are set directly and then confirmed with the dialog's "确定" button.
     */
    private static void pickMonth(View page, int year, int month) {
        click(page, R.id.tvHuankuanDate);
        List<NumberPicker> wheels = new ArrayList<>();
        collect(Screens.shownDialog().getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        Screens.clickInDialog("确定");
    }

    /**
     * Walks the view tree depth first and appends each NumberPicker in child order; the children
     * of a NumberPicker are not searched.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** "title payment total periods" of a tab's summary. */
    private static String summary(View page) {
        // Joins the four summary views with single spaces, so the fund tab as filled by
        // fillFundTab yields "每期还款（元） 5307.27 1910616.19 360".
        return Screens.text(page, R.id.tvMeiqiTitle) + " " + Screens.text(page, R.id.tvMeiqi) + " "
                + Screens.text(page, R.id.tvZongJine) + " " + Screens.text(page, R.id.tvQishu);
    }

    /**
     * Fills, in order, the four fields that the fund tab requires; the term "30" becomes 30 × 12 =
     * 360 periods.
     */
    private View fillFundTab() {
        View tab = page(0);
        type(tab, R.id.etJine, "100");
        pickTerm(tab, R.id.tvQixian, "30");
        type(tab, R.id.etLilv, "4.9");
        pickMonth(tab, 2027, 3);
        return tab;
    }

    @Test
    public void fundTab() {
        View tab = fillFundTab();
        // etZhekou already holds "1" without being typed, which is why fillFundTab can leave it
        // alone.
        assertEquals("1", Screens.text(tab, R.id.etZhekou));
        // The summary refreshes as the fields change, with no press of calculate.
        assertEquals("每期还款（元） 5307.27 1910616.19 360", summary(tab));
        // btn2 switches the repayment method: the title changes, the first-month payment of
        // 6860.78 is above the flat 5307.27, and the total drops.
        click(tab, R.id.btn2);
        assertEquals("首月月供（元） 6860.78 1736981.40 360", summary(tab));
        click(tab, R.id.btn_calculate);
        // getNextStartedActivity removes the recorded intent as it returns it, so each started
        // activity is read only once.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseLoanDetailsActivity.class.getName(), details.getComponent().getClassName());
    }

    @Test
    public void detailsScreen() {
        click(fillFundTab(), R.id.btn_calculate);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The recorded intent is fed into a new activity, so the details screen gets exactly the
        // extras that calculate put into it.
        HouseLoanDetailsActivity details = Robolectric.buildActivity(HouseLoanDetailsActivity.class, intent).setup().get();
        Screens.layout(details);
        // An amount typed as "100" shows here as 1000000.00, so the entry is scaled by 10000.
        assertEquals("贷款总额（元）：1000000.00", Screens.text(details, R.id.details_amount));
        assertEquals("每期还款（元）：5307.27", Screens.text(details, R.id.details_payment));
        assertEquals("还款期数：360", Screens.text(details, R.id.details_periods));
        // Positive widths show that these five rows are laid out after Screens.layout and not
        // collapsed.
        for (int id : new int[] {R.id.details_amount, R.id.details_interest, R.id.details_total, R.id.details_payment,
                R.id.details_periods}) {
            assertTrue(details.findViewById(id).getWidth() > 0);
        }
        RecyclerView schedule = details.findViewById(R.id.details_schedule);
        // There is one schedule row per period, and the first two rows carry consecutive months
        // starting from the month picked in fillFundTab.
        assertEquals(360, schedule.getAdapter().getItemCount());
        assertEquals("第1期[2027/03]", Screens.text(schedule.getChildAt(0), R.id.item_period));
        assertEquals("第2期[2027/04]", Screens.text(schedule.getChildAt(1), R.id.item_period));
    }

    @Test
    public void commercialTabLprPlusMinusAndBenchmark() {
        // Clicking the second radio button moves the pager to tab 1 before that tab's fields are
        // used.
        activity.findViewById(R.id.rb_house_loan2).performClick();
        View tab = page(1);
        type(tab, R.id.etJine, "100");
        pickTerm(tab, R.id.tvQixian, "30");
        pickMonth(tab, 2027, 3);
        // No LPR is typed here, so etLpr already has a value when the tab opens, and the summary
        // appears as soon as etLprJidian is filled.
        type(tab, R.id.etLprJidian, "10");
        assertEquals("每期还款（元） 5216.47 1877930.41 360", summary(tab));
        // ivSub lowers the payment from 5216.47 to 5096.61 without calculate being pressed.
        click(tab, R.id.ivSub);
        assertEquals("5096.61", Screens.text(tab, R.id.tvMeiqi));
        // Choosing "基准利率" puts 4.9 into etLpr and hides ivAdd; etLprJidian still takes part in
        // this mode, giving 5609.07 for "1.1".
        click(tab, R.id.tvLilvType);
        Screens.clickInDialog("基准利率");
        assertEquals("4.9", Screens.text(tab, R.id.etLpr));
        assertEquals(View.GONE, tab.findViewById(R.id.ivAdd).getVisibility());
        type(tab, R.id.etLprJidian, "1.1");
        assertEquals("5609.07", Screens.text(tab, R.id.tvMeiqi));
    }

    @Test
    public void combinedTabSumsLoansOfDifferentTerms() {
        // As with tab 1, the third radio button brings the combined tab into view first.
        activity.findViewById(R.id.rb_house_loan3).performClick();
        View tab = page(2);
        type(tab, R.id.etJine, "50");
        pickTerm(tab, R.id.tvQixian, "20");
        type(tab, R.id.etLilv, "3.25");
        type(tab, R.id.etShangyeJine, "50");
        pickTerm(tab, R.id.tvShangyeQixian, "30");
        pickMonth(tab, 2027, 3);
        // 2835.98 (fund, 240 periods) + 2578.18 (commercial, 360 periods)
        assertEquals("每期还款（元） 5414.16 1608781.17 360", summary(tab));
        click(tab, R.id.btn2);
        // 2083.33 + 1354.00 (fund) + 1388.89 + 1937.50 (commercial, equal principal too)
        assertEquals("首月月供（元） 6763.72", summary(tab).substring(0, 15));
        click(tab, R.id.btn_calculate);
        HouseLoanDetailsActivity details = Robolectric.buildActivity(HouseLoanDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The details screen shows the same first-month figure as the tab, with the colon form of
        // the title.
        assertEquals("首月月供（元）：6763.72", Screens.text(details, R.id.details_payment));
    }

    @Test
    public void eachTabChecksItsFieldsInOrder() {
        // For each tab, checkOrder presses calculate while the next field is still empty and then
        // fills it, so each tip array gives the order in which that tab validates.
        View fund = page(0);
        String[] fundTips = {"请输入贷款金额", "请选择贷款期限", "请输入贷款利率", "请选择首次还款日期"};
        Runnable[] fundSteps = {() -> type(fund, R.id.etJine, "100"), () -> pickTerm(fund, R.id.tvQixian, "30"),
                () -> type(fund, R.id.etLilv, "4.9"), () -> pickMonth(fund, 2027, 3)};
        checkOrder(fund, fundTips, fundSteps);

        View commercial = page(1);
        // The commercial tab opens with etLpr and etLprJidian filled, as
        // commercialTabLprPlusMinusAndBenchmark shows; emptying both here makes their two tips
        // reachable, with the LPR checked last.
        type(commercial, R.id.etLpr, "");
        type(commercial, R.id.etLprJidian, "");
        String[] tips = {"请输入贷款金额", "请选择贷款期限", "请输入基点", "请选择首次还款日期", "请输入LPR"};
        Runnable[] steps = {() -> type(commercial, R.id.etJine, "100"), () -> pickTerm(commercial, R.id.tvQixian, "30"),
                () -> type(commercial, R.id.etLprJidian, "0"), () -> pickMonth(commercial, 2027, 3),
                () -> type(commercial, R.id.etLpr, "4.65")};
        checkOrder(commercial, tips, steps);

        View combined = page(2);
        // The combined tab asks for both amounts and the fund rate before either term.
        String[] combinedTips = {"请输入公积金贷款金额", "请输入商业贷款金额", "请输入公积金贷款利率", "请选择公积金贷款期限",
                "请选择商业贷款期限", "请选择首次还款日期"};
        Runnable[] combinedSteps = {() -> type(combined, R.id.etJine, "50"), () -> type(combined, R.id.etShangyeJine, "50"),
                () -> type(combined, R.id.etLilv, "3.25"), () -> pickTerm(combined, R.id.tvQixian, "20"),
                () -> pickTerm(combined, R.id.tvShangyeQixian, "30"), () -> pickMonth(combined, 2027, 3)};
        checkOrder(combined, combinedTips, combinedSteps);
    }

    @Test
    public void aLoneDecimalPointCountsAsMissing() {
        View fund = fillFundTab();
        // A lone "." leaves the summary at its last valid figures, yet calculate treats the field
        // as empty and shows the discount tip.
        type(fund, R.id.etZhekou, ".");
        assertEquals("每期还款（元） 5307.27 1910616.19 360", summary(fund));
        expectTip(fund, "请输入利率折扣");
        // The discount is restored first so that the rate is the only missing field.
        type(fund, R.id.etZhekou, "1");
        type(fund, R.id.etLilv, ".");
        expectTip(fund, "请输入贷款利率");

        View commercial = page(1);
        type(commercial, R.id.etJine, "100");
        pickTerm(commercial, R.id.tvQixian, "30");
        pickMonth(commercial, 2027, 3);
        type(commercial, R.id.etLprJidian, ".");
        expectTip(commercial, "请输入基点");

        View combined = page(2);
        type(combined, R.id.etJine, "50");
        pickTerm(combined, R.id.tvQixian, "20");
        type(combined, R.id.etLilv, "3.25");
        pickTerm(combined, R.id.tvShangyeQixian, "30");
        pickMonth(combined, 2027, 3);
        // Every other field of the combined tab is filled first, so the commercial amount's tip is
        // the one shown.
        type(combined, R.id.etShangyeJine, ".");
        expectTip(combined, "请输入商业贷款金额");
        type(combined, R.id.etShangyeJine, "50");
        type(combined, R.id.etZhekou, ".");
        expectTip(combined, "请输入公积金利率折扣");
    }

    /** 计算 shows the tip and opens nothing. */
    private void expectTip(View tab, String tip) {
        // Checks that the dialog's whole text is the tip and that nothing was started, then
        // dismisses the dialog so the next click does not find it still shown.
        click(tab, R.id.btn_calculate);
        assertEquals(tip, Screens.dialogTexts());
        assertNull(shadowOf(activity).getNextStartedActivity());
        Screens.shownDialog().dismiss();
    }

    /** 计算 shows each tip in turn and opens nothing until every field is filled. */
    private void checkOrder(View tab, String[] tips, Runnable[] steps) {
        // tips and steps must have the same length: step i fills the field whose tip is tips[i],
        // and after the last step the press must start the details screen.
        for (int i = 0; i < tips.length; i++) {
            click(tab, R.id.btn_calculate);
            assertEquals(tips[i], Screens.dialogTexts());
            assertNull(shadowOf(activity).getNextStartedActivity());
            steps[i].run();
        }
        click(tab, R.id.btn_calculate);
        assertEquals(HouseLoanDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsAndRadioButtonsInStep() {
        // Radio buttons and pager are linked both ways: a radio click selects the page, and
        // setting the page checks the matching radio button.
        QMUIViewPager pager = activity.findViewById(ViewIds.vp_house_loan);
        activity.findViewById(R.id.rb_house_loan3).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_house_loan2)).isChecked());
    }
}
