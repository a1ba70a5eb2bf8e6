/*
 * Checks MortgageCalculator's two repayment methods on a TopMortgageEntity built by loan, which
 * sets only the amount, the period count and the first month. The calculator writes the payment,
 * total and interest back into that entity and returns one row per period.
 */
package tai.mengzhu.circle.util;

import static org.junit.Assert.assertEquals;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.List;

import org.junit.Test;

import tai.mengzhu.circle.entity.MortgageEntity;
import tai.mengzhu.circle.entity.TopMortgageEntity;

public class MortgageCalculatorTest {

    private static TopMortgageEntity loan(double amount, int periods, int year, int month) {
        TopMortgageEntity top = new TopMortgageEntity();
        top.daikuanJine = amount;
        top.qishu = periods;
        top.firstDate = new DateEntity();
        top.firstDate.setYear(year);
        top.firstDate.setMonth(month);
        return top;
    }

    @Test
    public void equalPayment() {
        TopMortgageEntity top = loan(1000000, 360, 2027, 3);
        List<MortgageEntity> rows = MortgageCalculator.calculateEqualPayment(0.049, top);
        assertEquals(5307.27, top.yuegong, 0.005);
        assertEquals(1910616.19, top.zongjine, 0.005);
        // Total interest is the total less the loan: 1910616.19 − 1000000 = 910616.19.
        assertEquals(910616.19, top.zonglixi, 0.005);
        // First-period interest is 1000000 × 0.049 / 12 = 4083.33, and the last row leaves nothing
        // owed.
        assertEquals(4083.33, rows.get(0).lixi, 0.005);
        assertEquals(0, rows.get(359).shengyu, 0.01);
        assertEquals("2027/03", rows.get(0).date);
    }

    @Test
    public void equalPrincipal() {
        TopMortgageEntity top = loan(1000000, 360, 2027, 3);
        List<MortgageEntity> rows = MortgageCalculator.calculateEqualPrincipal(0.049, top);
        assertEquals(6860.78, top.yuegong, 0.005);
        assertEquals(1736981.40, top.zongjine, 0.005);
        // The second row's principal is one 360th of the loan: 1000000 / 360 = 2777.78.
        assertEquals(2777.78, rows.get(1).benjin, 0.005);
        assertEquals(4071.66, rows.get(1).lixi, 0.005);
        assertEquals("2027/03", rows.get(0).date);
    }

    @Test
    public void datesRollOverMonthsAndYears() {
        // Starting in month 11, row i falls in month (10 + i) % 12 + 1, and the year advances each
        // time that wraps: row 2 gives 01, and rows 13 and 25 give 12 one and two years later.
        List<MortgageEntity> rows = MortgageCalculator.calculateEqualPayment(0.049, loan(120000, 26, 2027, 11));
        assertEquals("2027/11", rows.get(0).date);
        assertEquals("2027/12", rows.get(1).date);
        assertEquals("2028/01", rows.get(2).date);
        assertEquals("2028/12", rows.get(13).date);
        assertEquals("2029/12", rows.get(25).date);
    }
}
