/*
 * Connects UnitActivity's view fields to the inflated layout by looking up each resource id under
 * source and assigning the view to the matching field. Butter Knife's findRequiredView throws
 * IllegalStateException, with the quoted description in its message, when an id is not found.
 * castView throws when the found view is not of the requested class. The start button also gets a
 * click listener that calls target.onViewClick. All lookups and the listener setup happen in the
 * constructor, so the fields are ready once it returns.
 */
package tai.mengzhu.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.R;

public class UnitActivity_ViewBinding implements Unbinder {

  /**
   * Keeps the start button that received the click listener.
   */
  private View startView;

  public UnitActivity_ViewBinding(final UnitActivity target, View source) {
    target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBarLayout'", QMUITopBarLayout.class);
    View view;
    // The start button is fetched as a plain View first, so the same reference can be cast for the
    // field, stored and given the listener.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClick'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", ImageView.class);
    startView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread runs its
    // posted re-enable, so a quick double tap starts only one conversion.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.tv_danwei = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'tv_danwei'", TextView.class);
    target.mi = Utils.findRequiredViewAsType(source, R.id.mi, "field 'mi'", TextView.class);
    target.fenmi = Utils.findRequiredViewAsType(source, R.id.fenmi, "field 'fenmi'", TextView.class);
    target.limi = Utils.findRequiredViewAsType(source, R.id.limi, "field 'limi'", TextView.class);
    target.haomi = Utils.findRequiredViewAsType(source, R.id.haomi, "field 'haomi'", TextView.class);
    target.li = Utils.findRequiredViewAsType(source, R.id.li, "field 'li'", TextView.class);
    target.zhang = Utils.findRequiredViewAsType(source, R.id.zhang, "field 'zhang'", TextView.class);
    target.chi = Utils.findRequiredViewAsType(source, R.id.chi, "field 'chi'", TextView.class);
    target.cun = Utils.findRequiredViewAsType(source, R.id.cun, "field 'cun'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", FrameLayout.class);
    // The result panel; onViewClick makes it visible and the unit picker hides it.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.danWei1 = Utils.findRequiredViewAsType(source, R.id.danWei1, "field 'danWei1'", TextView.class);
    target.danWei2 = Utils.findRequiredViewAsType(source, R.id.danWei2, "field 'danWei2'", TextView.class);
    target.danWei3 = Utils.findRequiredViewAsType(source, R.id.danWei3, "field 'danWei3'", TextView.class);
    target.danWei4 = Utils.findRequiredViewAsType(source, R.id.danWei4, "field 'danWei4'", TextView.class);
    target.danWei5 = Utils.findRequiredViewAsType(source, R.id.danWei5, "field 'danWei5'", TextView.class);
    target.danWei6 = Utils.findRequiredViewAsType(source, R.id.danWei6, "field 'danWei6'", TextView.class);
    target.danWei7 = Utils.findRequiredViewAsType(source, R.id.danWei7, "field 'danWei7'", TextView.class);
    target.danWei8 = Utils.findRequiredViewAsType(source, R.id.danWei8, "field 'danWei8'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
