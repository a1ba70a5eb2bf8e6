/*
 * Stand-in for AndroidPicker's DatePicker (not served by any registry), under the obfuscated name
 * the app calls: a dialog with the date wheels and a confirm button.
 */
package g.c.a.b;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;

import g.c.a.b.k.h_2;

public class b extends Dialog {
    private final DateWheelLayout wheelLayout;
    private h_2 listener;

    public b(Activity activity) {
        super(activity);
        wheelLayout = new DateWheelLayout(activity);
        Button confirm = new Button(activity);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.a(wheelLayout.year.getValue(), wheelLayout.month.getValue(), wheelLayout.day.getValue());
            }
        });
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(wheelLayout);
        content.addView(confirm);
        setContentView(content);
    }

    /** The wheels. */
    public DateWheelLayout B() {
        return wheelLayout;
    }

    public void C(h_2 listener) {
        this.listener = listener;
    }
}
