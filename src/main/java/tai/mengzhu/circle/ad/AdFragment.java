/*
 * Lets a page show the screens' info and failure tips by passing its context and anchor view to
 * AdBaseActivity.showTipDialog, which closes the tip after a delay.
 */
package tai.mengzhu.circle.ad;

import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import tai.mengzhu.circle.base.BaseFragment;

/**
 * A page with the screens' tips.
 */
public abstract class AdFragment extends BaseFragment {

    protected void showTip(View view, String msg) {
        AdBaseActivity.showTipDialog(requireContext(), view, msg, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    protected void showErrorTip(View view, String msg) {
        AdBaseActivity.showTipDialog(requireContext(), view, msg, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }
}
