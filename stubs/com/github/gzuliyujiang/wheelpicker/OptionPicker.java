/*
 * Stand-in for AndroidPicker's OptionPicker (not served by any registry): a dialog listing the
 * options; tapping one reports it and closes the dialog.
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

public class OptionPicker extends Dialog {
    private Object[] data = new Object[0];
    private Object defaultValue;
    private OnOptionPickedListener listener;

    public OptionPicker(Activity activity) {
        super(activity);
    }

    /** Sets the options. */
    public void setData(Object... data) {
        this.data = data;
    }

    /** Preselects the option equal to this value. */
    public void setDefaultValue(Object item) {
        defaultValue = item;
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(String.valueOf(data[i]));
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setTextSize(18);
            boolean selected = data[i].equals(defaultValue);
            item.setSelected(selected);
            item.setTextColor(selected ? Color.parseColor("#FF9125") : Color.parseColor("#333333"));
            // A tap picks the item at once and closes the dialog, while AndroidPicker's
            // OptionPicker shows a scrolling wheel and reports the centred item only when its
            // confirm button is pressed.
            item.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onOptionPicked(position, data[position]);
                }
            });
            list.addView(item);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(list);
        setContentView(scroll);
        super.show();
    }
}
