/*
 * Runs a screen that converts a typed time amount from one unit to another, from years down to
 * milliseconds, and shows the result in a label the user can tap to copy. Two wheel pickers store
 * the chosen source and target unit indexes in fromUnit and toUnit. Changing either unit or
 * editing the input clears the shown result, so any visible result matches the current input and
 * units. Pressing the convert button calls convert(), which chains single-step unit helpers from
 * the source unit to the target unit. Views are fetched through a lazily built id-to-view cache.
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

import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;
import java.util.HashMap;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.AdBaseActivity;

public final class TimeActivity extends AdBaseActivity {
    /**
     * Lazily created on the first _$_findCachedViewById call and keyed by view id, so each id is
     * normally resolved by findViewById only once.
     */
    private HashMap _$_findViewCache;
    /**
     * Index of the source unit in the picker list; the default 0 is the first entry, year.
     * convert() reads it as the outer switch key.
     */
    private int fromUnit;
    /**
     * Index of the target unit; the default 1 is the second entry, month, so source and target
     * start out different.
     */
    private int toUnit = 1;

    @Override // tai.mengzhu.circle.ad.AdBaseActivity
    protected int getLayoutId() {
        return R.layout.activity_time;
    }

    /**
     * Sets the title and back button, shows the banners, and wires the two unit pickers, the input
     * watcher, the convert button and the copy-on-tap result label.
     */
    @Override // tai.mengzhu.circle.ad.AdBaseActivity
    protected void initViews() {
        ((QMUITopBarLayout) _$_findCachedViewById(ViewIds.topbar)).setTitle("时间");
        ((QMUITopBarLayout) _$_findCachedViewById(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                TimeActivity.this.finish();
            }
        });
        // Both banner containers go to the inherited showBanner helper; what it puts in them is
        // decided there.
        showBanner((FrameLayout) _$_findCachedViewById(ViewIds.banner_view), (FrameLayout) _$_findCachedViewById(ViewIds.banner_view2));
        ((QMUIAlphaTextView) _$_findCachedViewById(ViewIds.tv_time1)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // A new picker is built on every tap, so no picker state is kept between taps.
                OptionPicker optionDialog = new OptionPicker(TimeActivity.this);
                // The seven labels are listed in the same order as the unit indexes that convert()
                // switches on, so a picked position can be stored directly as fromUnit.
                optionDialog.setData("年", "月", "日", "时", "分", "秒", "毫秒");
                QMUIAlphaTextView qMUIAlphaTextView = (QMUIAlphaTextView) TimeActivity.this._$_findCachedViewById(ViewIds.tv_time1);
                Intrinsics.checkNotNullExpressionValue(qMUIAlphaTextView, "tv_time1");
                // The label's current text is passed as the default value so the wheel can open on
                // the unit already chosen.
                optionDialog.setDefaultValue(qMUIAlphaTextView.getText().toString());
                optionDialog.setOnOptionPickedListener(new OnOptionPickedListener() {
                    @Override // com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
                    public final void onOptionPicked(int i, Object obj) {
                        // Re-picking the current unit returns early, so an existing result is not
                        // cleared for nothing.
                        if (TimeActivity.this.fromUnit == i) {
                            return;
                        }
                        // The position becomes the new source unit; the picked item's text is then
                        // shown on the label, which keeps label and index in step.
                        TimeActivity.this.fromUnit = i;
                        QMUIAlphaTextView qMUIAlphaTextView2 = (QMUIAlphaTextView) TimeActivity.this._$_findCachedViewById(ViewIds.tv_time1);
                        Intrinsics.checkNotNullExpressionValue(qMUIAlphaTextView2, "tv_time1");
                        qMUIAlphaTextView2.setText(obj.toString());
                        TextView textView = (TextView) TimeActivity.this._$_findCachedViewById(ViewIds.tv_time);
                        Intrinsics.checkNotNullExpressionValue(textView, "tv_time");
                        // A result computed for the old unit would now be wrong, so it is cleared
                        // until convert runs again.
                        textView.setText("");
                    }
                });
                optionDialog.show();
            }
        });
        ((QMUIAlphaTextView) _$_findCachedViewById(ViewIds.tv_time2)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Mirrors the source-unit picker but reads and writes toUnit and the tv_time2
                // label.
                OptionPicker optionDialog = new OptionPicker(TimeActivity.this);
                optionDialog.setData("年", "月", "日", "时", "分", "秒", "毫秒");
                QMUIAlphaTextView qMUIAlphaTextView = (QMUIAlphaTextView) TimeActivity.this._$_findCachedViewById(ViewIds.tv_time2);
                Intrinsics.checkNotNullExpressionValue(qMUIAlphaTextView, "tv_time2");
                optionDialog.setDefaultValue(qMUIAlphaTextView.getText().toString());
                optionDialog.setOnOptionPickedListener(new OnOptionPickedListener() {
                    @Override // com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
                    public final void onOptionPicked(int i, Object obj) {
                        // Same early return as for the source unit: an unchanged target keeps the
                        // current result.
                        if (TimeActivity.this.toUnit == i) {
                            return;
                        }
                        TimeActivity.this.toUnit = i;
                        QMUIAlphaTextView qMUIAlphaTextView2 = (QMUIAlphaTextView) TimeActivity.this._$_findCachedViewById(ViewIds.tv_time2);
                        Intrinsics.checkNotNullExpressionValue(qMUIAlphaTextView2, "tv_time2");
                        qMUIAlphaTextView2.setText(obj.toString());
                        TextView textView = (TextView) TimeActivity.this._$_findCachedViewById(ViewIds.tv_time);
                        Intrinsics.checkNotNullExpressionValue(textView, "tv_time");
                        // Clears the stale result after the target unit changes.
                        textView.setText("");
                    }
                });
                optionDialog.show();
            }
        });
        ((EditText) _$_findCachedViewById(ViewIds.et_time)).addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                TextView textView = (TextView) TimeActivity.this._$_findCachedViewById(ViewIds.tv_time);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_time");
                textView.setText("");
            }

            // Only the after-change callback is needed; this one and onTextChanged are left empty.
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        ((TextView) _$_findCachedViewById(ViewIds.tv_convert)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Conversion runs only on this button press, not while typing.
                TimeActivity.this.convert();
            }
        });
        ((TextView) _$_findCachedViewById(ViewIds.tv_time)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                TextView textView = (TextView) TimeActivity.this._$_findCachedViewById(ViewIds.tv_time);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_time");
                String obj = textView.getText().toString();
                // An empty label has nothing to copy, so the tap is ignored.
                if (!(obj.length() > 0)) {
                    return;
                }
                // The non-empty result text is handed to the app-wide clipboard helper.
                App.getInstance().copyToClipboard(obj);
            }
        });
    }

    /* Units: 0 = year, 1 = month, 2 = day, 3 = hour, 4 = minute, 5 = second, 6 = millisecond */
    private final void convert() {
        // Reads the raw input and rejects empty text or a lone "." before parsing, since neither
        // can be parsed by Double.parseDouble.
        EditText et_time = (EditText) _$_findCachedViewById(ViewIds.et_time);
        Intrinsics.checkNotNullExpressionValue(et_time, "et_time");
        String input = et_time.getText().toString();
        if (!(input.length() == 0) && !Intrinsics.areEqual(input, ".")) {
            int from = this.fromUnit;
            int to = this.toUnit;
            // With equal units the input text is copied as typed, so it skips the two-decimal
            // formatting used for real conversions.
            if (from == to) {
                TextView tv_time = (TextView) _$_findCachedViewById(ViewIds.tv_time);
                Intrinsics.checkNotNullExpressionValue(tv_time, "tv_time");
                EditText et_time2 = (EditText) _$_findCachedViewById(ViewIds.et_time);
                Intrinsics.checkNotNullExpressionValue(et_time2, "et_time");
                tv_time.setText(et_time2.getText());
                return;
            }
            double result;
            // The outer switch picks the source unit and the inner one the target; each case
            // chains one-step helpers through the neighbouring units. The helpers treat a month as
            // 30 days and a year as 12 months, so a year is 360 days.
            switch (from) {
                case 0:
                    switch (to) {
                        case 1:
                            // Year to month is a single step: 2 years gives 2 * 12 = 24 months.
                            result = yearsToMonths(Double.parseDouble(input));
                            break;
                        case 2:
                            result = monthsToDays(yearsToMonths(Double.parseDouble(input)));
                            break;
                        case 3:
                            result = daysToHours(monthsToDays(yearsToMonths(Double.parseDouble(input))));
                            break;
                        case 4:
                            result = hoursToMinutes(daysToHours(monthsToDays(yearsToMonths(Double.parseDouble(input)))));
                            break;
                        case 5:
                            result = minutesToSeconds(hoursToMinutes(daysToHours(monthsToDays(yearsToMonths(Double.parseDouble(input))))));
                            break;
                        case 6:
                            // Longest upward chain: 1 year becomes 12 months, 360 days, 8640
                            // hours, 518400 minutes, 31104000 seconds and 31104000000
                            // milliseconds.
                            result = secondsToMillis(minutesToSeconds(hoursToMinutes(daysToHours(monthsToDays(yearsToMonths(Double.parseDouble(input)))))));
                            break;
                        // Equal indexes were handled earlier, so only an index outside 0 to 6
                        // reaches a default, and it leaves the result unchanged.
                        default:
                            return;
                    }
                    break;
                case 1:
                    switch (to) {
                        case 0:
                            result = monthsToYears(Double.parseDouble(input));
                            break;
                        case 2:
                            result = monthsToDays(Double.parseDouble(input));
                            break;
                        case 3:
                            result = daysToHours(monthsToDays(Double.parseDouble(input)));
                            break;
                        case 4:
                            result = hoursToMinutes(daysToHours(monthsToDays(Double.parseDouble(input))));
                            break;
                        case 5:
                            result = minutesToSeconds(hoursToMinutes(daysToHours(monthsToDays(Double.parseDouble(input)))));
                            break;
                        case 6:
                            result = secondsToMillis(minutesToSeconds(hoursToMinutes(daysToHours(monthsToDays(Double.parseDouble(input))))));
                            break;
                        default:
                            return;
                    }
                    break;
                case 2:
                    switch (to) {
                        case 0:
                            // Days reach years through months: 720 days / 30 = 24 months, / 12 = 2
                            // years.
                            result = monthsToYears(daysToMonths(Double.parseDouble(input)));
                            break;
                        case 1:
                            result = daysToMonths(Double.parseDouble(input));
                            break;
                        case 3:
                            result = daysToHours(Double.parseDouble(input));
                            break;
                        case 4:
                            result = hoursToMinutes(daysToHours(Double.parseDouble(input)));
                            break;
                        case 5:
                            result = minutesToSeconds(hoursToMinutes(daysToHours(Double.parseDouble(input))));
                            break;
                        case 6:
                            result = secondsToMillis(minutesToSeconds(hoursToMinutes(daysToHours(Double.parseDouble(input)))));
                            break;
                        default:
                            return;
                    }
                    break;
                case 3:
                    switch (to) {
                        case 0:
                            // Hours go down to days first: 8640 / 24 = 360 days, / 30 = 12 months,
                            // / 12 = 1 year.
                            result = monthsToYears(daysToMonths(hoursToDays(Double.parseDouble(input))));
                            break;
                        case 1:
                            result = daysToMonths(hoursToDays(Double.parseDouble(input)));
                            break;
                        case 2:
                            result = hoursToDays(Double.parseDouble(input));
                            break;
                        case 4:
                            result = hoursToMinutes(Double.parseDouble(input));
                            break;
                        case 5:
                            result = minutesToSeconds(hoursToMinutes(Double.parseDouble(input)));
                            break;
                        case 6:
                            result = secondsToMillis(minutesToSeconds(hoursToMinutes(Double.parseDouble(input))));
                            break;
                        default:
                            return;
                    }
                    break;
                case 4:
                    switch (to) {
                        case 0:
                            result = monthsToYears(daysToMonths(hoursToDays(minutesToHours(Double.parseDouble(input)))));
                            break;
                        case 1:
                            result = daysToMonths(hoursToDays(minutesToHours(Double.parseDouble(input))));
                            break;
                        case 2:
                            result = hoursToDays(minutesToHours(Double.parseDouble(input)));
                            break;
                        case 3:
                            // 90 minutes / 60 = 1.5 hours.
                            result = minutesToHours(Double.parseDouble(input));
                            break;
                        case 5:
                            result = minutesToSeconds(Double.parseDouble(input));
                            break;
                        case 6:
                            result = secondsToMillis(minutesToSeconds(Double.parseDouble(input)));
                            break;
                        default:
                            return;
                    }
                    break;
                case 5:
                    switch (to) {
                        case 0:
                            result = monthsToYears(daysToMonths(hoursToDays(minutesToHours(secondsToMinutes(Double.parseDouble(input))))));
                            break;
                        case 1:
                            result = daysToMonths(hoursToDays(minutesToHours(secondsToMinutes(Double.parseDouble(input)))));
                            break;
                        case 2:
                            result = hoursToDays(minutesToHours(secondsToMinutes(Double.parseDouble(input))));
                            break;
                        case 3:
                            result = minutesToHours(secondsToMinutes(Double.parseDouble(input)));
                            break;
                        case 4:
                            result = secondsToMinutes(Double.parseDouble(input));
                            break;
                        case 6:
                            result = secondsToMillis(Double.parseDouble(input));
                            break;
                        default:
                            return;
                    }
                    break;
                case 6:
                    switch (to) {
                        case 0:
                            // Longest downward chain, dividing by 1000, 60, 60, 24, 30 and 12 in
                            // turn; small inputs give values below 0.005 that the formatter shows
                            // as 0.
                            result = monthsToYears(daysToMonths(hoursToDays(minutesToHours(secondsToMinutes(millisToSeconds(Double.parseDouble(input)))))));
                            break;
                        case 1:
                            result = daysToMonths(hoursToDays(minutesToHours(secondsToMinutes(millisToSeconds(Double.parseDouble(input))))));
                            break;
                        case 2:
                            result = hoursToDays(minutesToHours(secondsToMinutes(millisToSeconds(Double.parseDouble(input)))));
                            break;
                        case 3:
                            result = minutesToHours(secondsToMinutes(millisToSeconds(Double.parseDouble(input))));
                            break;
                        case 4:
                            result = secondsToMinutes(millisToSeconds(Double.parseDouble(input)));
                            break;
                        case 5:
                            result = millisToSeconds(Double.parseDouble(input));
                            break;
                        default:
                            return;
                    }
                    break;
                // A fromUnit outside 0 to 6 returns without touching the result.
                default:
                    return;
            }
            TextView tv_time = (TextView) _$_findCachedViewById(ViewIds.tv_time);
            Intrinsics.checkNotNullExpressionValue(tv_time, "tv_time");
            // Only converted values pass through formatNumber; the equal-unit path above shows the
            // raw input.
            tv_time.setText(formatNumber(result));
            return;
        }
        // Reached only for empty input or a lone "."; the inherited showTip helper shows a prompt
        // to enter a time at the top bar.
        showTip((QMUITopBarLayout) _$_findCachedViewById(ViewIds.topbar), "请输入时间");
    }

    /**
     * Each helper below does one fixed-factor step between neighbouring units; convert() builds
     * longer conversions by nesting them.
     */
    private final double daysToHours(double d) {
        return d * 24;
    }

    /**
     * A month is taken as exactly 30 days, so 45 days gives 1.5 months.
     */
    private final double daysToMonths(double d) {
        return d / 30;
    }

    /**
     * Uses a default-locale DecimalFormat capped at two fraction digits, so 1/3 shows as 0.33 and
     * 2.5 as 2.5 with no trailing zero. Grouping separators follow the locale, so 8640 may appear
     * as 8,640.
     */
    private final String formatNumber(double d) {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        String num = decimalFormat.format(d);
        Intrinsics.checkNotNullExpressionValue(num, "decimalFormat.format(num)");
        return num;
    }

    private final double hoursToDays(double d) {
        return d / 24;
    }

    private final double hoursToMinutes(double d) {
        return d * 60;
    }

    /**
     * 1500 ms / 1000 = 1.5 seconds.
     */
    private final double millisToSeconds(double d) {
        return d / 1000;
    }

    private final double minutesToHours(double d) {
        return d / 60;
    }

    private final double minutesToSeconds(double d) {
        return d * 60;
    }

    /**
     * Inverse of daysToMonths with the same 30-day month: 1.5 months gives 45 days.
     */
    private final double monthsToDays(double d) {
        return d * 30;
    }

    /**
     * 18 months / 12 = 1.5 years.
     */
    private final double monthsToYears(double d) {
        return d / 12;
    }

    /**
     * 1.5 seconds * 1000 = 1500 ms.
     */
    private final double secondsToMillis(double d) {
        return d * 1000;
    }

    private final double secondsToMinutes(double d) {
        return d / 60;
    }

    /**
     * Inverse of monthsToYears: 1.5 years gives 18 months.
     */
    private final double yearsToMonths(double d) {
        return d * 12;
    }

    /**
     * Returns the view for an id, calling findViewById only when the cache has no non-null entry
     * for it.
     */
    public View _$_findCachedViewById(int i) {
        // The map is built on first use rather than at construction.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A missing entry and a stored null both read as null here, so an id that findViewById
        // cannot resolve is looked up again on every call.
        if (view == null) {
            View findViewById = findViewById(i);
            // The lookup result is stored even when it is null, before being returned to the
            // caller.
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
