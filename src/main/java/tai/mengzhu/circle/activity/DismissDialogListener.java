package tai.mengzhu.circle.activity;

import com.qmuiteam.qmui.widget.dialog.b;
import com.qmuiteam.qmui.widget.dialog.c;

/**
 * One shared dialog action listener that only closes the dialog, used for the cancel button.
 */
final class DismissDialogListener implements c.b {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void a(b dialog, int index) {
        dialog.dismiss();
    }

    private DismissDialogListener() {
    }
}
