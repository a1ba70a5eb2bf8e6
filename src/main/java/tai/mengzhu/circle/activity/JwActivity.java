/*
 * Time unit converter screen. The user types a number, picks a source unit and a target unit from
 * year down to millisecond, then presses convert to see the result; tapping the result copies it
 * to the clipboard. The two unit indexes are the state shared by the listeners: the picker
 * listeners write them and clear the result, and convert() reads them to choose a chain of
 * single-step factor methods. Each conversion walks through adjacent units only and uses a
 * 12-month year and a 30-day month, so a year counts as 360 days. Editing the input or changing a
 * unit blanks the shown result, so an old result is not left beside new settings.
 */
package tai.mengzhu.circle.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import java.text.DecimalFormat;
import java.util.HashMap;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.AdBaseActivity;

/**
 * * 时间换算
 */

public final class JwActivity extends AdBaseActivity {
    /**
     * Index of the source unit in the picker list. It starts at 0 (year), is read by convert() and
     * is changed only by the source picker's listener.
     */
    private int unitIndex1;
    /**
     * Index of the target unit. It starts at 1 (month), so the initial pair is year to month, and
     * it is changed only by the target picker's listener.
     */
    private int unitIndex2 = 1;
    /**
     * Map from view id to view, created on first use by _$_findCachedViewById. It is a raw type,
     * so every use casts the value.
     */
    private HashMap _$_findViewCache;

    @Override
    protected int getLayoutId() {
        // layout resource of this screen
        return R.layout.activity_jw;
    }

    /**
     * Wires the top bar, the banner ads, both unit pickers, the input watcher, the convert button
     * and the copy-on-tap result. Every listener holds this activity and reads or writes its
     * fields directly.
     */
    @Override
    protected void initViews() {
        ((QMUITopBarLayout) this._$_findCachedViewById(ViewIds.topBar)).setTitle("时间");
        ((QMUITopBarLayout) this._$_findCachedViewById(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new FinishClickListener(this));
        showBanner((FrameLayout) _$_findCachedViewById(ViewIds.firstAdContainer), (FrameLayout) _$_findCachedViewById(ViewIds.secondAdContainer));

        ((QMUIAlphaTextView) _$_findCachedViewById(ViewIds.tvTime1)).setOnClickListener(new FromUnitClickListener(this));
        ((QMUIAlphaTextView) _$_findCachedViewById(ViewIds.tvTime2)).setOnClickListener(new ToUnitClickListener(this));

        ((EditText) _$_findCachedViewById(ViewIds.etTime)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit blanks the result, so it never shows a value computed from older
                // input. The other two callbacks stay empty because only the finished text
                // matters.
                TextView tv_time = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                tv_time.setText("");
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        ((TextView) _$_findCachedViewById(ViewIds.convertButton)).setOnClickListener(new ConvertClickListener(this));
        ((TextView) _$_findCachedViewById(ViewIds.tvTime)).setOnClickListener(new CopyResultClickListener(this));
    }

    /**
     * Back button handler; it closes the screen.
     */
    static final class FinishClickListener implements View.OnClickListener {
        final JwActivity activity;

        FinishClickListener(JwActivity jwActivity) {
            this.activity = jwActivity;
        }

        @Override
        public final void onClick(View it) {
            this.activity.finish();
        }
    }

    static final class FromUnitClickListener implements View.OnClickListener {
        final JwActivity activity;

        FromUnitClickListener(JwActivity jwActivity) {
            this.activity = jwActivity;
        }

        @Override
        public final void onClick(View view) {
            // A new picker is built on every tap, so no picker state survives between taps. Only
            // unitIndex1 and the button label carry the choice.
            OptionPicker dialog = new OptionPicker(this.activity);
            // The order of these seven labels defines the unit indexes that convert() branches on,
            // so reordering them changes every conversion.
            dialog.setData("年", "月", "日", "时", "分", "秒", "毫秒");
            QMUIAlphaTextView tv_time1 = (QMUIAlphaTextView) this.activity._$_findCachedViewById(ViewIds.tvTime1);
            // Preselects the entry that matches the label currently shown on the source button.
            dialog.setDefaultValue(tv_time1.getText().toString());
            dialog.setOnOptionPickedListener(new FromUnitPickedListener(this));
            dialog.show();
        }

        /**
         * Receives the picked position and its label. The position is stored directly as
         * unitIndex1.
         */
        static final class FromUnitPickedListener implements OnOptionPickedListener {
            final FromUnitClickListener parent;

            FromUnitPickedListener(FromUnitClickListener parent) {
                this.parent = parent;
            }

            @Override
            public final void onOptionPicked(int which, Object item) {
                // Picking the unit that is already selected does nothing, so the current result
                // stays visible.
                if (this.parent.activity.unitIndex1 != which) {
                    this.parent.activity.unitIndex1 = which;
                    TextView tv_time1 = (QMUIAlphaTextView) this.parent.activity._$_findCachedViewById(ViewIds.tvTime1);
                    tv_time1.setText(item.toString());
                    TextView tv_time = (TextView) this.parent.activity._$_findCachedViewById(ViewIds.tvTime);
                    // A new source unit makes the shown result stale, so it is blanked until
                    // convert runs again.
                    tv_time.setText("");
                }
            }
        }
    }

    /**
     * Works like FromUnitClickListener, but for the target unit, using tvTime2 and unitIndex2.
     */
    static final class ToUnitClickListener implements View.OnClickListener {
        final JwActivity activity;

        ToUnitClickListener(JwActivity jwActivity) {
            this.activity = jwActivity;
        }

        @Override
        public final void onClick(View view) {
            OptionPicker dialog = new OptionPicker(this.activity);
            dialog.setData("年", "月", "日", "时", "分", "秒", "毫秒");
            QMUIAlphaTextView tv_time2 = (QMUIAlphaTextView) this.activity._$_findCachedViewById(ViewIds.tvTime2);
            dialog.setDefaultValue(tv_time2.getText().toString());
            dialog.setOnOptionPickedListener(new ToUnitPickedListener(this));
            dialog.show();
        }

        /**
         * Writes the picked position straight into unitIndex2, relying on the same label order as
         * the source picker.
         */
        static final class ToUnitPickedListener implements OnOptionPickedListener {
            final ToUnitClickListener parent;

            ToUnitPickedListener(ToUnitClickListener parent) {
                this.parent = parent;
            }

            @Override
            public final void onOptionPicked(int which, Object item) {
                // Mirrors the source listener: only a different index updates the label and clears
                // the result.
                if (this.parent.activity.unitIndex2 != which) {
                    this.parent.activity.unitIndex2 = which;
                    TextView tv_time2 = (QMUIAlphaTextView) this.parent.activity._$_findCachedViewById(ViewIds.tvTime2);
                    tv_time2.setText(item.toString());
                    TextView tv_time = (TextView) this.parent.activity._$_findCachedViewById(ViewIds.tvTime);
                    tv_time.setText("");
                }
            }
        }
    }

    /**
     * Convert button handler; all of the work is in convert().
     */
    static final class ConvertClickListener implements View.OnClickListener {
        final JwActivity activity;

        ConvertClickListener(JwActivity jwActivity) {
            this.activity = jwActivity;
        }

        @Override
        public final void onClick(View view) {
            this.activity.convert();
        }
    }

    /**
     * Tapping the result copies its text, exactly as displayed and including any grouping
     * separators, to the clipboard through the App singleton.
     */
    static final class CopyResultClickListener implements View.OnClickListener {
        final JwActivity activity;

        CopyResultClickListener(JwActivity jwActivity) {
            this.activity = jwActivity;
        }

        @Override
        public final void onClick(View view) {
            TextView tv_time = (TextView) this.activity._$_findCachedViewById(ViewIds.tvTime);
            String content = tv_time.getText().toString();
            CharSequence charSequence = content;
            boolean hasText = true;
            // An empty result, for example right after an edit or a unit change, copies nothing.
            if (charSequence.length() <= 0) {
                hasText = false;
            }
            if (hasText) {
                App.getInstance().copyToClipboard(content);
            }
        }
    }

    /**
     * Returns the view for an id, calling findViewById once per id while the lookup succeeds. A
     * null result is stored as well, but reading null back triggers the lookup again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // Ids are boxed to Integer so they can serve as map keys.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    // unit indexes: 0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second, 6 millisecond
    private final void convert() {
        // Whichever branch matches the unit pair sets textView and result, then falls through to
        // the shared setText after its block. Indexes outside the list return without writing
        // anything.
        TextView textView;
        double result;
        EditText et_time = (EditText) _$_findCachedViewById(ViewIds.etTime);
        String inputText = et_time.getText().toString();
        // Empty input and a lone dot cannot be parsed as numbers, so both show a tip instead of
        // converting.
        boolean isEmpty = inputText.length() == 0;
        if (isEmpty || ".".equals(inputText)) {
            showTip((QMUITopBarLayout) _$_findCachedViewById(ViewIds.topBar), "请输入时间");
        } else if (this.unitIndex1 == this.unitIndex2) {
            // With the same source and target unit, the input text is copied without parsing or
            // formatting, so 1.2345 stays 1.2345 instead of being rounded to 1.23.
            TextView tv_time = (TextView) _$_findCachedViewById(ViewIds.tvTime);
            EditText et_time2 = (EditText) _$_findCachedViewById(ViewIds.etTime);
            tv_time.setText(et_time2.getText());
        } else {
            // From here on the two units differ. A year source is handled first; every other
            // source splits on whether the target is year (the switch below) or a smaller unit.
            int fromUnit = this.unitIndex1;
            // Year source: multiply down the chain year, month, day, hour, minute, second,
            // millisecond, stopping at the target. For example, 2 years to days is 2 * 12 * 30 =
            // 720.
            if (fromUnit == 0) {
                int toUnit = this.unitIndex2;
                if (toUnit == 1) {
                    textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                    result = yearsToMonths(Double.parseDouble(inputText));
                } else if (toUnit == 2) {
                    textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                    result = monthsToDays(yearsToMonths(Double.parseDouble(inputText)));
                } else if (toUnit == 3) {
                    textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                    result = daysToHours(monthsToDays(yearsToMonths(Double.parseDouble(inputText))));
                } else if (toUnit == 4) {
                    textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                    result = hoursToMinutes(daysToHours(monthsToDays(yearsToMonths(Double.parseDouble(inputText)))));
                } else if (toUnit == 5) {
                    textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                    result = minutesToSeconds(hoursToMinutes(daysToHours(monthsToDays(yearsToMonths(Double.parseDouble(inputText))))));
                } else if (toUnit == 6) {
                    textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                    result = secondsToMilliseconds(minutesToSeconds(hoursToMinutes(daysToHours(monthsToDays(yearsToMonths(Double.parseDouble(inputText)))))));
                } else {
                    // A target of 0 cannot reach this line because equal units were handled above.
                    // Any other value returns and leaves the result untouched.
                    return;
                }
                textView.setText(formatNumber(result));
                return;
            }
            int toUnit = this.unitIndex2;
            // Non-year target: each source divides up toward larger units or multiplies down
            // toward smaller ones, one adjacent step at a time.
            if (toUnit != 0) {
                // Month source: multiply by 30 for days, then by 24, 60, 60 and 1000. For example,
                // 1 month to hours is 1 * 30 * 24 = 720.
                if (fromUnit == 1) {
                    if (toUnit == 2) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = monthsToDays(Double.parseDouble(inputText));
                    } else if (toUnit == 3) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = daysToHours(monthsToDays(Double.parseDouble(inputText)));
                    } else if (toUnit == 4) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = hoursToMinutes(daysToHours(monthsToDays(Double.parseDouble(inputText))));
                    } else if (toUnit == 5) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = minutesToSeconds(hoursToMinutes(daysToHours(monthsToDays(Double.parseDouble(inputText)))));
                    } else if (toUnit == 6) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = secondsToMilliseconds(minutesToSeconds(hoursToMinutes(daysToHours(monthsToDays(Double.parseDouble(inputText))))));
                    } else {
                        return;
                    }
                } else if (fromUnit == 2) {
                    // Day source: divide by 30 for months, or multiply down for hours and smaller
                    // units. For example, 45 days to months is 45 / 30 = 1.5.
                    if (toUnit == 1) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = daysToMonths(Double.parseDouble(inputText));
                    } else if (toUnit == 3) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = daysToHours(Double.parseDouble(inputText));
                    } else if (toUnit == 4) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = hoursToMinutes(daysToHours(Double.parseDouble(inputText)));
                    } else if (toUnit == 5) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = minutesToSeconds(hoursToMinutes(daysToHours(Double.parseDouble(inputText))));
                    } else if (toUnit == 6) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = secondsToMilliseconds(minutesToSeconds(hoursToMinutes(daysToHours(Double.parseDouble(inputText)))));
                    } else {
                        return;
                    }
                } else if (fromUnit == 3) {
                    // Hour source: 36 hours to days is 36 / 24 = 1.5. Going on to months divides
                    // by 30 again, giving 0.05.
                    if (toUnit == 1) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = daysToMonths(hoursToDays(Double.parseDouble(inputText)));
                    } else if (toUnit == 2) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = hoursToDays(Double.parseDouble(inputText));
                    } else if (toUnit == 4) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = hoursToMinutes(Double.parseDouble(inputText));
                    } else if (toUnit == 5) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = minutesToSeconds(hoursToMinutes(Double.parseDouble(inputText)));
                    } else if (toUnit == 6) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = secondsToMilliseconds(minutesToSeconds(hoursToMinutes(Double.parseDouble(inputText))));
                    } else {
                        return;
                    }
                } else if (fromUnit == 4) {
                    // Minute source: 90 minutes to hours is 90 / 60 = 1.5, and 90 minutes to
                    // seconds is 90 * 60 = 5400.
                    if (toUnit == 1) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = daysToMonths(hoursToDays(minutesToHours(Double.parseDouble(inputText))));
                    } else if (toUnit == 2) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = hoursToDays(minutesToHours(Double.parseDouble(inputText)));
                    } else if (toUnit == 3) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = minutesToHours(Double.parseDouble(inputText));
                    } else if (toUnit == 5) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = minutesToSeconds(Double.parseDouble(inputText));
                    } else if (toUnit == 6) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = secondsToMilliseconds(minutesToSeconds(Double.parseDouble(inputText)));
                    } else {
                        return;
                    }
                } else if (fromUnit == 5) {
                    // Second source: 86400 seconds to days is 86400 / 60 / 60 / 24 = 1.
                    if (toUnit == 1) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = daysToMonths(hoursToDays(minutesToHours(secondsToMinutes(Double.parseDouble(inputText)))));
                    } else if (toUnit == 2) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = hoursToDays(minutesToHours(secondsToMinutes(Double.parseDouble(inputText))));
                    } else if (toUnit == 3) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = minutesToHours(secondsToMinutes(Double.parseDouble(inputText)));
                    } else if (toUnit == 4) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = secondsToMinutes(Double.parseDouble(inputText));
                    } else if (toUnit == 6) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = secondsToMilliseconds(Double.parseDouble(inputText));
                    } else {
                        return;
                    }
                } else if (fromUnit == 6) {
                    // Millisecond source: every target divides, starting by 1000. For example,
                    // 3600000 ms to hours is 3600000 / 1000 / 60 / 60 = 1.
                    if (toUnit == 1) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = daysToMonths(hoursToDays(minutesToHours(secondsToMinutes(millisecondsToSeconds(Double.parseDouble(inputText))))));
                    } else if (toUnit == 2) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = hoursToDays(minutesToHours(secondsToMinutes(millisecondsToSeconds(Double.parseDouble(inputText)))));
                    } else if (toUnit == 3) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = minutesToHours(secondsToMinutes(millisecondsToSeconds(Double.parseDouble(inputText))));
                    } else if (toUnit == 4) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = secondsToMinutes(millisecondsToSeconds(Double.parseDouble(inputText)));
                    } else if (toUnit == 5) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                        result = millisecondsToSeconds(Double.parseDouble(inputText));
                    } else {
                        // Millisecond to millisecond is an equal pair handled earlier, so this
                        // branch only covers indexes outside the list.
                        return;
                    }
                } else {
                    return;
                }
                // Shared output for all non-year targets, rounded by formatNumber.
                textView.setText(formatNumber(result));
                return;
            }
            // Year target: each source climbs to months and then divides by 12. For example, 720
            // hours to years is 720 / 24 / 30 / 12 = 0.0833..., shown as 0.08.
            switch (fromUnit) {
                case 1:
                    textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                    result = monthsToYears(Double.parseDouble(inputText));
                    break;
                case 2:
                    textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                    result = monthsToYears(daysToMonths(Double.parseDouble(inputText)));
                    break;
                case 3:
                    textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                    result = monthsToYears(daysToMonths(hoursToDays(Double.parseDouble(inputText))));
                    break;
                case 4:
                    textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                    result = monthsToYears(daysToMonths(hoursToDays(minutesToHours(Double.parseDouble(inputText)))));
                    break;
                case 5:
                    textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                    result = monthsToYears(daysToMonths(hoursToDays(minutesToHours(secondsToMinutes(Double.parseDouble(inputText))))));
                    break;
                case 6:
                    textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                    // Small inputs can round to 0 here. For example, 1000 ms is about 3.2e-8
                    // years, which is shown as 0.
                    result = monthsToYears(daysToMonths(hoursToDays(minutesToHours(secondsToMinutes(millisecondsToSeconds(Double.parseDouble(inputText)))))));
                    break;
                default:
                    return;
            }
            textView.setText(formatNumber(result));
            return;
        }
    }

    /**
     * Formats with the default locale's DecimalFormat pattern, keeping at most two fraction digits
     * and dropping trailing zeros; rounding is half-even, so 0.125 becomes 0.12. The pattern
     * normally groups digits, so 1 year to seconds, 12 * 30 * 24 * 60 * 60 = 31104000, shows as
     * 31,104,000 in an English locale.
     */
    private final String formatNumber(double num) {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        String format = decimalFormat.format(num);
        return format;
    }

    /**
     * A year is 12 months. Together with monthsToDays this makes a year 360 days rather than a
     * calendar year.
     */
    private final double yearsToMonths(double d) {
        return 12 * d;
    }

    /**
     * Every month counts as exactly 30 days, whatever the calendar month.
     */
    private final double monthsToDays(double d) {
        return d * ((double) 30);
    }

    /**
     * Inverse of monthsToDays; for example, 15 days gives 0.5 months.
     */
    private final double daysToMonths(double d) {
        return d / ((double) 30);
    }

    /**
     * Multiplies by 24 hours per day; hoursToDays below is its inverse.
     */
    private final double daysToHours(double d) {
        return d * ((double) 24);
    }

    private final double hoursToDays(double d) {
        return d / ((double) 24);
    }

    /**
     * Multiplies by 60. minutesToSeconds uses the same factor, and the two divide-by-60 methods
     * reverse them.
     */
    private final double hoursToMinutes(double d) {
        return d * ((double) 60);
    }

    private final double minutesToHours(double d) {
        return d / ((double) 60);
    }

    private final double minutesToSeconds(double d) {
        return d * ((double) 60);
    }

    private final double secondsToMinutes(double d) {
        return d / ((double) 60);
    }

    /**
     * Multiplies by 1000 ms per second; for example, 1.5 s gives 1500.
     */
    private final double secondsToMilliseconds(double d) {
        return d * ((double) 1000);
    }

    private final double millisecondsToSeconds(double d) {
        return d / ((double) 1000);
    }

    /**
     * Inverse of yearsToMonths; for example, 18 months gives 1.5 years.
     */
    private final double monthsToYears(double d) {
        return d / ((double) 12);
    }
}
