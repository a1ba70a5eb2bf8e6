package tai.mengzhu.circle.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.hjq.permissions.XXPermissions;

/**
 * Base of every screen: sets the layout, binds the screen's *_ViewBinding, then calls initViews().
 * Ads are not part of this build, so the banner containers stay empty.
 */
public abstract class AdBaseActivity extends FragmentActivity {
    /**
     * How long a tip stays on screen before it dismisses itself, in milliseconds.
     */
    private static final long TIP_DURATION_MS = 1500;

    protected Context mContext;
    protected Activity mActivity;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        setContentView(getLayoutId());
        // Binding comes after setContentView, so the views exist. It comes before initViews, so
        // bound fields are already set when initViews runs.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * A screen that needs runtime permissions says so; it hears of them again when it comes back
     * from the settings screen where they can be granted.
     */
    protected boolean isPermissionRequired() {
        return false;
    }

    protected void onPermissionsGranted() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not looked at: any return from the permission request reaches
        // onPermissionsGranted.
        if (requestCode == XXPermissions.REQUEST_CODE && isPermissionRequired()) {
            onPermissionsGranted();
        }
    }

    protected void showBanner(FrameLayout first, FrameLayout second) {
    }

    protected void showTip(View view, String msg) {
        showTipDialog(this, view, msg, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    protected void showErrorTip(View view, String msg) {
        showTipDialog(this, view, msg, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Shows a tip with the given icon; the view it is posted on dismisses it after a short delay.
     */
    static void showTipDialog(Context context, View view, String msg, int iconType) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(context)
                .setIconType(iconType)
                .setTipWord(msg)
                .create();
        dialog.show();
        // The tip dismisses itself, so callers never need to hold on to it.
        view.postDelayed(dialog::dismiss, TIP_DURATION_MS);
    }

    protected void showLoading(String msg) {
        // Only one loading dialog at a time: any open one is closed before the new one takes the
        // field, so none is left unreachable.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared, so a second hideLoading does nothing.
            loadingDialog = null;
        }
    }
}
