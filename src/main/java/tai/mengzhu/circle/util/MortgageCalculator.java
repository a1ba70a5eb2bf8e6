/*
 * Builds month-by-month repayment schedules for equal-installment and equal-principal loans. Both
 * methods read the start date, term and principal from a TopMortgageEntity and divide the yearly
 * rate by 12. Each produces one MortgageEntity per month, labelled through formatYearMonth, and
 * writes the headline payment, total interest and total repaid back into the same
 * TopMortgageEntity. The caller must therefore fill that object first and read the totals after
 * the call returns.
 */
package tai.mengzhu.circle.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.entity.MortgageEntity;
import tai.mengzhu.circle.entity.TopMortgageEntity;

public class MortgageCalculator {

	/**
	 * 将月份偏移量转为显示的 yyyy/MM 文本。
	 */
    public static String formatYearMonth(int year, int month, int indexDifference) {
        // Month offset 1 maps to the start month itself, so the shown month is month +
        // indexDifference - 1. Example: month 11, offset 3 gives 13, shown as year+1/01.
        String yearTime = "";
        month = month + indexDifference - 1;
        // Past December the remainder gives the month and (month-1)/12 gives the added years. For
        // example, 24 gives remainder 0, shown as 12 in year+1, and 25 gives "01" in year+2.
        if (month > 12) {
            String monthStr = String.valueOf(month % 12);
            if ("0".equals(monthStr)) {
                monthStr = "12";
            } else if (month % 12 > 0 && month % 12 < 10) {
                monthStr = "0" + monthStr;
            }
            yearTime = year + ((month - 1) / 12) + "/" + monthStr;
        } else {
            if (month > 0 && month < 10) {
                yearTime = year + "/0" + month;
            } else {
                yearTime = year + "/" + month;
            }
        }
        return yearTime;
    }

	/**
	 * 等额本息：每月总还款额固定。
	 */
    public static List<MortgageEntity> calculateEqualPayment(double yilv, TopMortgageEntity top) {
        List<MortgageEntity> list = new ArrayList<>();

        int startYear = top.firstDate.getYear();
        int startMonth = top.firstDate.getMonth();

        double lilv2 = monthlyRate(yilv);

        // 本金*lilv2*(1+lilv2)^qishu/((1+lilv2)^qishu-1)
        double yuegong = top.daikuanJine * lilv2 * Math.pow((1 + lilv2), top.qishu) / (Math.pow((1 + lilv2), top.qishu) - 1);
        top.yuegong = yuegong;
        double shengyu = top.daikuanJine;

        // 计算表格
        for (int i = 0; i < top.qishu; i++) {

            // lilv2*本金
            // lilv2本期利息
            double tempLx = shengyu * lilv2;
            // 本期本金
            double tempBj = yuegong - tempLx;
            // Interest is charged on the balance before this payment, and the balance falls by the
            // payment minus that interest. After the last month it ends near zero, within
            // floating-point rounding.
            shengyu = shengyu - tempBj;

            MortgageEntity entity = new MortgageEntity();
            entity.benjin = tempBj;
            entity.lixi = tempLx;
            entity.shengyu = shengyu;
            entity.date = formatYearMonth(startYear, startMonth, i + 1);
            list.add(entity);
        }
        // Totals use the unrounded fixed payment times the number of months.
        top.zonglixi = top.qishu * yuegong - top.daikuanJine;
        top.zongjine = yuegong * top.qishu;
        return list;
    }

	/**
	 * 等额本金：每月归还的本金固定，利息逐月减少。
	 */
	public static List<MortgageEntity> calculateEqualPrincipal(double yilv, TopMortgageEntity top) {
        List<MortgageEntity> list = new ArrayList<>();
        // 表格相关的,起始日期
        int startYear = top.firstDate.getYear();
        int startMonth = top.firstDate.getMonth();
        // 每期本金
        double base = top.daikuanJine / top.qishu;
        double lilv2 = monthlyRate(yilv);
        // Interest uses the monthly rate rounded to six decimals; for example, 0.049/12 =
        // 0.0040833… becomes 0.004083.
        double lilv3 = new BigDecimal(lilv2).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
        double Last = top.daikuanJine;
        double Totalpay = 0;
        // 计算表格
        for (int i = 1; i <= top.qishu; i++) {
            // pay is the interest on the balance before month i. Last then becomes the balance
            // left after i equal principal repayments.
            double pay = Last * lilv3;
            Last = top.daikuanJine - i * base;

            // This recomputes the same month's payment from the start-of-month balance and rounds
            // it to cents. Only its interest part, tempKg minus base, is added to the total, so
            // total interest comes from cent-rounded payments while each row's interest stays
            // unrounded.
            double tempKg = (top.daikuanJine - (i - 1) * base) * lilv3 + base;
            tempKg = new BigDecimal(tempKg).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            Totalpay = Totalpay + (tempKg - base);
            // The headline payment is the first month's, which is the largest because interest
            // shrinks as the balance falls.
            if (i == 1) {
                top.yuegong = pay + base;
            }

            MortgageEntity entity = new MortgageEntity();
            entity.benjin = base;
            entity.lixi = pay;
            entity.shengyu = Last;
            entity.date = formatYearMonth(startYear, startMonth, i);
            list.add(entity);
        }
        top.zonglixi = Totalpay;
        top.zongjine = Totalpay + top.daikuanJine;
        return list;
    }

    public static double monthlyRate(double yilv) {
        return yilv / 12;
    }


}
