/*
 * Stand-in for AndroidPicker's OptionPicker (not served by any registry), under the obfuscated
 * name the app calls: a dialog listing the options; tapping one reports it and closes the dialog.
 */
package g.c.a.b;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import g.c.a.b.k.n;

public class e_2 extends Dialog {
    private Object[] data = new Object[0];
    private Object defaultValue;
    private n listener;

    public e_2(Activity activity) {
        super(activity);
    }

    /** Sets the options. */
    public void D(Object... data) {
        this.data = data;
    }

    /** Preselects the option equal to this value. */
    public void E(Object item) {
        defaultValue = item;
    }

    public void F(n listener) {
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
            item.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.a(position, data[position]);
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
