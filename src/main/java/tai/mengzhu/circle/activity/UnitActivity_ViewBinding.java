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

/**
 * Binds every view field of UnitActivity by id and routes taps on "start" to onViewClick.
 */
public class UnitActivity_ViewBinding implements Unbinder {

  private View startView;

  public UnitActivity_ViewBinding(final UnitActivity target, View source) {
    // The id of each view must match the layout that getLayoutId returns, otherwise the lookup
    // fails when the screen opens.
    target.topBarLayout = Utils.findRequiredViewAsType(source, 2131231364, "field 'topBarLayout'", QMUITopBarLayout.class);
    View view;
    // "start" is found once as a plain view for the click listener and then cast to ImageView for
    // the field.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClick'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", ImageView.class);
    // The view is kept so it can be released on unbind; unbind here does nothing with it.
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
    target.input = Utils.findRequiredViewAsType(source, 2131231020, "field 'input'", EditText.class);
    target.tv_danwei = Utils.findRequiredViewAsType(source, 2131231413, "field 'tv_danwei'", TextView.class);
    target.mi = Utils.findRequiredViewAsType(source, 2131230893, "field 'mi'", TextView.class);
    target.fenmi = Utils.findRequiredViewAsType(source, 2131230885, "field 'fenmi'", TextView.class);
    target.limi = Utils.findRequiredViewAsType(source, 2131230891, "field 'limi'", TextView.class);
    target.haomi = Utils.findRequiredViewAsType(source, 2131230887, "field 'haomi'", TextView.class);
    target.li = Utils.findRequiredViewAsType(source, 2131230889, "field 'li'", TextView.class);
    target.zhang = Utils.findRequiredViewAsType(source, 2131230895, "field 'zhang'", TextView.class);
    target.chi = Utils.findRequiredViewAsType(source, 2131230881, "field 'chi'", TextView.class);
    target.cun = Utils.findRequiredViewAsType(source, 2131230883, "field 'cun'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, 2131230808, "field 'bannerView'", FrameLayout.class);
    target.content = Utils.findRequiredViewAsType(source, 2131231050, "field 'content'", LinearLayout.class);
    // The danWei ids are not in row order, so check each one against the layout before reordering.
    target.danWei1 = Utils.findRequiredViewAsType(source, 2131230894, "field 'danWei1'", TextView.class);
    target.danWei2 = Utils.findRequiredViewAsType(source, 2131230886, "field 'danWei2'", TextView.class);
    target.danWei3 = Utils.findRequiredViewAsType(source, 2131230892, "field 'danWei3'", TextView.class);
    target.danWei4 = Utils.findRequiredViewAsType(source, 2131230888, "field 'danWei4'", TextView.class);
    target.danWei5 = Utils.findRequiredViewAsType(source, 2131230890, "field 'danWei5'", TextView.class);
    target.danWei6 = Utils.findRequiredViewAsType(source, 2131230896, "field 'danWei6'", TextView.class);
    target.danWei7 = Utils.findRequiredViewAsType(source, 2131230882, "field 'danWei7'", TextView.class);
    target.danWei8 = Utils.findRequiredViewAsType(source, 2131230884, "field 'danWei8'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
