/*
 * Shared, stateless click listener with an empty onClick, so a view given it takes clicks but does
 * nothing.
 */
package tai.mengzhu.circle.activity;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View v) {
    }

    private EmptyClickListener() {
    }
}
