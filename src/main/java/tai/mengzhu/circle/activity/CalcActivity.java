/*
 * Runs a one-operation calculator whose whole state is the text of the tv_calc view. calcBtnClick
 * receives key presses, compares the pressed view against each key, and appends digits or
 * operators, clears the text or trims its last character. It hands evaluation to calculate and
 * decimal points to appendDecimalPoint. Before an operator is appended, calculate folds the
 * pending expression into its result, so "3+4" followed by × becomes "7.0×" and the display keeps
 * at most one binary operation. Every view is fetched through findCachedView, which memoizes
 * findViewById lookups in viewCache.
 */
package tai.mengzhu.circle.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.AdBaseActivity;

public final class CalcActivity extends AdBaseActivity {
    /**
     * Maps view ids to the views that findCachedView has found, and is created on the first
     * lookup. A lookup that finds nothing stores null, so that id is searched again on the next
     * request.
     */
    private HashMap viewCache;

    // Evaluates the single operation in the display; a trailing operator is only stripped.
    @SuppressLint("SetTextI18n")
    private final void calculate() {
        // An empty display has nothing to evaluate, so it stays empty.
        if (((TextView) findCachedView(ViewIds.tv_calc)).length() == 0)
            return;
        try {
            TextView tv_calc = (TextView) findCachedView(ViewIds.tv_calc);
            String vval = tv_calc.getText().toString();
            // A minus at the start or after an exponent's E is a sign; the operator is the last
            // minus after a digit, so "-5-2" and "1.0E-5-2" split there.
            int minus = vval.lastIndexOf('-');
            List list;
            // Operators are tested in a fixed order: ÷, then ×, then minus, then +. Only the first
            // one that matches is evaluated.
            if (StringsKt.contains(vval, "÷", false)) {
                // A trailing ÷ with no right operand is removed rather than evaluated, so "8÷"
                // becomes "8".
                if (StringsKt.endsWith(vval, "÷", false)) {
                    TextView tv_value = (TextView) findCachedView(ViewIds.tv_calc);
                    tv_value.setText(StringsKt.replace(vval, "÷", "", false));
                } else {
                    // Only list.get(0) and list.get(1) are used; "8÷2" gives 8 / 2 = 4.0, and a
                    // zero divisor yields Double infinity or NaN text, not an exception.
                    list = StringsKt.split(vval, new String[]{"÷"}, false, 0);
                    ((TextView) findCachedView(ViewIds.tv_calc)).setText(String.valueOf(Double.parseDouble((String) list.get(0)) / Double.parseDouble((String) list.get(1))));

                }
            } else if (StringsKt.contains(vval, "×", false)) {
                // Works the same way as ÷. A trailing × is dropped; otherwise both sides are
                // parsed as doubles and multiplied, so "3×2.5" shows 7.5.
                if (StringsKt.endsWith(vval, "×", false)) {
                    TextView tv_value = (TextView) findCachedView(ViewIds.tv_calc);
                    tv_value.setText(StringsKt.replace(vval, "×", "", false));
                } else {
                    list = StringsKt.split(vval, new String[]{"×"}, false, 0);
                    ((TextView) findCachedView(ViewIds.tv_calc)).setText(String.valueOf(Double.parseDouble((String) list.get(0)) * Double.parseDouble((String) list.get(1))));
                }
            } else if (minus > 0 && vval.charAt(minus - 1) != 'E') {
                // Splits with substring at the minus position instead of split, so a signed left
                // operand survives: "-5-2" gives -5 - 2 = -7.0. A trailing minus is simply cut
                // off, so "9-" becomes "9".
                if (StringsKt.endsWith(vval, "-", false)) {
                    TextView tv_value = (TextView) findCachedView(ViewIds.tv_calc);
                    tv_value.setText(vval.substring(0, minus));
                } else {
                    ((TextView) findCachedView(ViewIds.tv_calc)).setText(String.valueOf(Double.parseDouble(vval.substring(0, minus)) - Double.parseDouble(vval.substring(minus + 1))));
                }
            } else if (StringsKt.contains(vval, "+", false)) {
                // + is tested last. "1.5+2" gives 3.5, and a trailing + is removed.
                if (StringsKt.endsWith(vval, "+", false)) {
                    TextView tv_value = (TextView) findCachedView(ViewIds.tv_calc);
                    tv_value.setText(StringsKt.replace(vval, "+", "", false));
                } else {
                    list = StringsKt.split(vval, new String[]{"+"}, false, 0);
                    ((TextView) findCachedView(ViewIds.tv_calc)).setText(String.valueOf(Double.parseDouble((String) list.get(0)) + Double.parseDouble((String) list.get(1))));
                }
            }
        } catch (Exception e2) {
            // setText runs only after both operands parse, so any exception while splitting or
            // parsing leaves the display unchanged and passes an error tip to showErrorTip.
            showErrorTip((QMUITopBarLayout) findCachedView(ViewIds.topbar), "操作异常");
        }
    }

    /**
     * Appends "." only when the number being typed has no point yet. That number is the part after
     * the operator, or the whole text when there is no operator.
     */
    private final void appendDecimalPoint() {
        List list;
        if (((TextView) findCachedView(ViewIds.tv_calc)).length() == 0) {
            TextView value = (TextView) findCachedView(ViewIds.tv_calc);
            // An empty display starts as "0.", so a number never begins with a bare point.
            value.setText("0.");
            return;
        }
        try {
            TextView value = (TextView) findCachedView(ViewIds.tv_calc);
            String vval = value.getText().toString();
            // Uses the same operator detection as calculate, so both methods agree on where the
            // current operand starts.
            int minus = vval.lastIndexOf('-');
            if (StringsKt.contains(vval, "÷", false)) {
                // A point right after an operator is refused, so "5÷" stays as it is and never
                // becomes "5÷.".
                if (StringsKt.endsWith(vval, "÷", false)) {
                    return;
                }
                list = StringsKt.split(vval, new String[]{"÷"}, false, 0);
                // Only the right operand is checked. "1.5÷2" still accepts a point and becomes
                // "1.5÷2.", while "1.5÷2.5" does not.
                if (StringsKt.contains((CharSequence) list.get(1), ".", false)) {
                    return;
                }
            } else if (StringsKt.contains(vval, "×", false)) {
                if (StringsKt.endsWith(vval, "×", false)) {
                    return;
                }
                list = StringsKt.split(vval, new String[]{"×"}, false, 0);
                if (StringsKt.contains((CharSequence) list.get(1), ".", false)) {
                    return;
                }
            } else if (minus > 0 && vval.charAt(minus - 1) != 'E') {
                if (StringsKt.endsWith(vval, "-", false)) {
                    return;
                }
                // Checks only the text after the operator minus, so "-1.5-2" still accepts a
                // point.
                if (StringsKt.contains(vval.substring(minus + 1), ".", false)) {
                    return;
                }
            } else {
                if (StringsKt.contains(vval, "+", false)) {
                    if (StringsKt.endsWith(vval, "+", false))
                        return;
                    list = StringsKt.split(vval, new String[]{"+"}, false, 0);
                    if (StringsKt.contains((CharSequence) list.get(1), ".", false)) {
                        return;
                    }
                } else {
                    // With no operator the whole display is one number, so "12.5" rejects a second
                    // point.
                    if (StringsKt.contains(vval, ".", false))
                        return;
                }
            }

            ((TextView) findCachedView(ViewIds.tv_calc)).append(".");
        } catch (Exception e2) {
            showErrorTip((QMUITopBarLayout) findCachedView(ViewIds.topbar), "操作异常");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calc;
    }

    /**
     * Sets the title, makes the back button finish the activity and passes both banner containers
     * to showBanner. Key handling itself runs through calcBtnClick.
     */
    @Override
    protected void initViews() {

        ((QMUITopBarLayout)
                findCachedView(ViewIds.topbar)).setTitle("计算器");

        (((QMUITopBarLayout) findCachedView(ViewIds.topbar)).addLeftBackImageButton()).setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        finish();
                    }
                });


        showBanner(
                (FrameLayout) findCachedView(ViewIds.banner_view),
                (FrameLayout) findCachedView(ViewIds.banner_view2)
        );


    }

    /**
     * Returns the view for vid. findViewById runs only on the first request for an id, and later
     * calls reuse the stored view.
     */
    public View findCachedView(int vid) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view;
        view = (View) viewCache.get(vid);
        if (view == null) {
            view = findViewById(vid);
            viewCache.put(vid, view);
        }
        return view;
    }

    /**
     * Identifies the key by comparing v with each cached key view, then edits the tv_calc text.
     * Only one branch runs, and a view matching no key does nothing.
     */
    public final void calcBtnClick(View v) {
        View view;
        if (Intrinsics.areEqual(v, (QMUIAlphaTextView) findCachedView(ViewIds.calc_clear))) {
            TextView tv_calc = (TextView) findCachedView(ViewIds.tv_calc);
            tv_calc.setText("");
        } else if ((Intrinsics.areEqual(v, (QMUIAlphaImageButton) findCachedView(ViewIds.calc_delete)))) {
            // Delete removes the last character, and a display of one character becomes empty.
            if (((TextView) findCachedView(ViewIds.tv_calc)).length() > 1) {
                TextView tv_calc = (TextView) findCachedView(ViewIds.tv_calc);
                TextView tv_calc_1 = (TextView) findCachedView(ViewIds.tv_calc);
                tv_calc.setText(tv_calc_1.getText().subSequence(0, ((TextView) findCachedView(ViewIds.tv_calc)).length() - 1));
            } else {
                TextView tv_calc = (TextView) findCachedView(ViewIds.tv_calc);
                tv_calc.setText("");
            }
            ((ScrollView) findCachedView(ViewIds.scroll_calc)).post(new Runnable() {
                // Posting the scroll defers it to a later pass of the message queue, after the
                // text change, so fullScroll moves to the new end of the text.
                public void run() {
                    ((ScrollView) CalcActivity.this.findCachedView(ViewIds.scroll_calc)).fullScroll(View.FOCUS_DOWN);
                }
            });
        } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) findCachedView(ViewIds.calc_0))
                || Intrinsics.areEqual(v, (QMUIAlphaTextView) findCachedView(ViewIds.calc_1))
                || Intrinsics.areEqual(v, (QMUIAlphaTextView) findCachedView(ViewIds.calc_2))
                || Intrinsics.areEqual(v, (QMUIAlphaTextView) findCachedView(ViewIds.calc_3))
                || Intrinsics.areEqual(v, (QMUIAlphaTextView) findCachedView(ViewIds.calc_4))
                || Intrinsics.areEqual(v, (QMUIAlphaTextView) findCachedView(ViewIds.calc_5))
                || Intrinsics.areEqual(v, (QMUIAlphaTextView) findCachedView(ViewIds.calc_6))
                || Intrinsics.areEqual(v, (QMUIAlphaTextView) findCachedView(ViewIds.calc_7))
                || Intrinsics.areEqual(v, (QMUIAlphaTextView) findCachedView(ViewIds.calc_8))
                || Intrinsics.areEqual(v, (QMUIAlphaTextView) findCachedView(ViewIds.calc_9))
                || Intrinsics.areEqual(v, (QMUIAlphaTextView) findCachedView(ViewIds.calc_0))) {
            ((TextView) findCachedView(ViewIds.tv_calc)).append(((QMUIAlphaTextView) v).getText().toString());
            ((ScrollView) findCachedView(ViewIds.scroll_calc)).post(new Runnable() {
                public void run() {
                    ((ScrollView) CalcActivity.this.findCachedView(ViewIds.scroll_calc)).fullScroll(View.FOCUS_DOWN);
                }
            });
        } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) findCachedView(ViewIds.calc_dot))) {
            // The dot goes through appendDecimalPoint so that each operand gets at most one point.
            appendDecimalPoint();
        } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) findCachedView(ViewIds.calc_percent))) {
            // Percent first evaluates any pending operation, then divides the result by 100, e.g.
            // "50" becomes "0.5"; a display that is no number shows the error tip.
            if (((TextView) findCachedView(ViewIds.tv_calc)).length() <= 0) {
                return;
            }
            calculate();

            // The text is read again after calculate, because calculate may have replaced "50+50"
            // with "100.0", which then shows 1.0.
            view = findCachedView(ViewIds.tv_calc);
            String str = ((TextView) view).getText().toString();
            view = findCachedView(ViewIds.tv_calc);
            try {
                ((TextView) view).setText(String.valueOf(Double.parseDouble(str) / 100));
            } catch (NumberFormatException e2) {
                showErrorTip((QMUITopBarLayout) findCachedView(ViewIds.topbar), "操作异常");
            }
        } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) findCachedView(ViewIds.calc_divide))) {
            if (((TextView) findCachedView(ViewIds.tv_calc)).length() <= 0) {
                return;
            }
            // An operator on an empty display is ignored. Otherwise calculate first reduces the
            // pending operation or strips a trailing operator, so pressing ÷ on "8÷" leaves "8÷"
            // rather than "8÷÷".
            calculate();
            view = findCachedView(ViewIds.tv_calc);
            ((TextView) view).append("÷");
        } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) findCachedView(ViewIds.calc_multiply))) {
            if (((TextView) findCachedView(ViewIds.tv_calc)).length() <= 0) {
                return;
            }
            calculate();
            view = findCachedView(ViewIds.tv_calc);
            ((TextView) view).append("×");
        } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) findCachedView(ViewIds.calc_subtract))) {
            if (((TextView) findCachedView(ViewIds.tv_calc)).length() <= 0) {
                return;
            }
            // calculate leaves a negative result such as "-3" unchanged, so the minus is appended
            // to give "-3-". A later "-3-2" splits at the last minus and gives -5.0.
            calculate();
            view = findCachedView(ViewIds.tv_calc);
            ((TextView) view).append("-");
        } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) findCachedView(ViewIds.calc_add))) {
            if (((TextView) findCachedView(ViewIds.tv_calc)).length() <= 0) {
                return;
            }
            calculate();
            view = findCachedView(ViewIds.tv_calc);
            ((TextView) view).append("+");
        } else {
            // Equals only evaluates: a trailing operator is removed and a lone number stays as it
            // is.
            if (Intrinsics.areEqual(v, (QMUIAlphaTextView) findCachedView(ViewIds.calc_equal))) {
                calculate();
            }
        }
    }
}
