/*
 * Shared, stateless dialog action listener whose only effect is to dismiss the dialog that was
 * clicked; the location picker uses it for its cancel button.
 */
package tai.mengzhu.circle.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class DismissDialogListener implements QMUIDialogAction.ActionListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    private DismissDialogListener() {
    }
}
