/*
 * Drives ExchangeRateActivity as a user would: type an amount, tap convert, then read each row's
 * currency title and its amount, which shows three decimals.
 */
package tai.mengzhu.circle.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class ExchangeRateActivityTest {
    private ExchangeRateActivity activity;

    @Before
    public void start() {
        activity = Screens.launch("ExchangeRateActivity");
    }

    /** Types the amount, taps the top bar's 计算 and reads "title amount" of each row. */
    private List<String> compute(String amount) {
        ((EditText) activity.findViewById(ViewIds.et_amount)).setText(amount);
        Screens.click(activity, 2131231365);
        // Lays the screen out so the RecyclerView creates and binds its rows; without it the list
        // has no children to read.
        Screens.layout(activity);
        RecyclerView list = activity.findViewById(ViewIds.recycler_exchange_rate);
        List<String> rows = new ArrayList<>();
        // Only the rows the list has created are read, here all four that the tests expect.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(Screens.text(list.getChildAt(i), R.id.tv_item1) + " " + Screens.text(list.getChildAt(i), R.id.tv_item2));
        }
        return rows;
    }

    @Test
    public void convertsTheAmountIntoEachCurrency() {
        assertEquals(List.of("美元 15.680", "欧元 13.850", "港币 122.110", "澳门币 125.700"), compute("100"));
    }

    @Test
    public void amountChecks() {
        // empty: the tip, and the list keeps its amounts
        assertEquals(List.of("美元 0.000", "欧元 0.000", "港币 0.000", "澳门币 0.000"), compute(""));
        // The empty amount opens the 请输入金额 tip, read from the dialog showing after the click.
        assertEquals("请输入金额", Screens.dialogTexts());
        // not a number: each row shows 0.000
        assertEquals("美元 0.000", compute(".").get(0));
    }
}
