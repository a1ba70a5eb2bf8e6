/*
 * Stand-in for AndroidPicker's DateWheelLayout (not served by any registry): year, month and day
 * wheels within a range of dates.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

public class DateWheelLayout extends LinearLayout {
    /** Year and month only. */
    public static final int YEAR_MONTH = 1;

    public final NumberPicker year;
    public final NumberPicker month;
    public final NumberPicker day;

    public DateWheelLayout(Context context) {
        super(context);
        year = wheel(1900, 2100);
        month = wheel(1, 12);
        // Always 1 to 31 whatever the month; AndroidPicker fits the days to each month.
        day = wheel(1, 31);
        DateEntity today = DateEntity.today();
        year.setValue(today.getYear());
        month.setValue(today.getMonth());
    }

    private NumberPicker wheel(int min, int max) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void setDateMode(int mode) {
        day.setVisibility(mode == YEAR_MONTH ? View.GONE : View.VISIBLE);
    }

    /** Limits the years to those of start and end. */
    public void setRange(DateEntity start, DateEntity end) {
        year.setMinValue(start.getYear());
        year.setMaxValue(end.getYear());
    }

    public void setDefaultValue(DateEntity date) {
        year.setValue(date.getYear());
        month.setValue(date.getMonth());
    }
}
