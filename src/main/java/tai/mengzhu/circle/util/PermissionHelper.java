/*
 * Requests runtime permissions through XXPermissions and calls back only when every requested
 * permission is granted. If any is denied or only some are granted, it shows a dialog whose
 * confirm button opens the system settings for the permissions the library reported.
 */
package tai.mengzhu.circle.util;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

/**
 * 【权限申请工具】
 */
public class PermissionHelper {

    public static void requestPermissions(Activity context, GrantCallback callback, String... permissions) {
        XXPermissions xxPermissions = XXPermissions.with(context);
        xxPermissions.permission(permissions);
        xxPermissions.request(new OnPermissionCallback() {
            // The flag belongs to this single callback object, so onDenied and a partial onGranted
            // in the same request show at most one dialog between them.
            boolean openDialog = false;

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (!openDialog) {
                    showPermissionDialog(context, permissions);
                    openDialog = true;
                }
            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    // The callback may be null; a full grant then does nothing further.
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    if (!openDialog) {
                        showPermissionDialog(context, permissions);
                        openDialog = true;
                    }
                }
            }
        });
    }

    private static void showPermissionDialog(Activity context, List<String> permissions) {
        QMUIDialog.MessageDialogBuilder permissionDialog = new QMUIDialog.MessageDialogBuilder(context);
        permissionDialog.setMessage("未授予相关权限，功能无法正常使用，是否去授权？")
                .addAction("否", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction("是", (dialog, index) -> {
                    dialog.dismiss();
                    XXPermissions.startPermissionActivity(context, permissions);
                })
                .show();
    }

    public interface GrantCallback {
        void onGranted();
    }
}
