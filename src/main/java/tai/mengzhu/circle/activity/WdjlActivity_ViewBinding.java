/*
 * Assigns WdjlActivity's list and top bar from the inflated layout by resource id. Butter Knife
 * throws IllegalStateException when either id is missing or the view has another type.
 */
package tai.mengzhu.circle.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.R;

public class WdjlActivity_ViewBinding implements Unbinder {
    public WdjlActivity_ViewBinding(WdjlActivity target, View view) {
        target.rv1 = Utils.findRequiredViewAsType(view, R.id.rv1, "field 'rv1'", RecyclerView.class);
        target.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
    }
}
