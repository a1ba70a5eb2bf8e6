/*
 * Stand-in for AndroidPicker's DatePicker (not served by any registry): a dialog with the date
 * wheels and a confirm button.
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

public class DatePicker extends Dialog {
    private final DateWheelLayout wheelLayout;
    private OnDatePickedListener listener;

    public DatePicker(Activity activity) {
        super(activity);
        wheelLayout = new DateWheelLayout(activity);
        Button confirm = new Button(activity);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                // Reports the wheels as they stand, so a day like 31 in February can come out,
                // while AndroidPicker limits the day wheel to the month's length.
                listener.onDatePicked(wheelLayout.year.getValue(), wheelLayout.month.getValue(),
                        wheelLayout.day.getValue());
            }
        });
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(wheelLayout);
        content.addView(confirm);
        setContentView(content);
    }

    /** The wheels. */
    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }
}
