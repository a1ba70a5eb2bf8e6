/*
 * Stand-in for AndroidPicker's DateWheelLayout (not served by any registry): year, month and day
 * wheels within a range of dates.
 */
package g.c.a.b;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import g.c.a.b.l.d_2;

public class DateWheelLayout extends LinearLayout {
    /** Year and month only. */
    public static final int YEAR_MONTH = 1;

    final NumberPicker year;
    final NumberPicker month;
    final NumberPicker day;

    DateWheelLayout(Context context) {
        super(context);
        year = wheel(1900, 2100);
        month = wheel(1, 12);
        day = wheel(1, 31);
        d_2 today = d_2.i();
        year.setValue(today.c());
        month.setValue(today.b());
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
    public void u(d_2 start, d_2 end) {
        year.setMinValue(start.c());
        year.setMaxValue(end.c());
    }

    public void setDefaultValue(d_2 date) {
        year.setValue(date.c());
        month.setValue(date.b());
    }
}
