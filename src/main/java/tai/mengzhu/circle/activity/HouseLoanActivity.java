/*
 * Hosts three loan fragments in a QMUIViewPager and keeps the pager and a group of three radio
 * buttons in step both ways. Checking a button selects page 0, 1 or 2, and selecting a page checks
 * the matching button. initViews sets up the top bar and the banners, then calls initPager.
 * initPager builds the adapter, registers both listeners and calls showLoading. A delayed task
 * then calls hideLoading and makes the pager visible.
 */
package tai.mengzhu.circle.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.AdBaseActivity;
import tai.mengzhu.circle.adapter.TabPagerAdapter;
import tai.mengzhu.circle.base.BaseFragment;
import tai.mengzhu.circle.fragment.HouseLoan1Fragment;
import tai.mengzhu.circle.fragment.HouseLoan2Fragment;
import tai.mengzhu.circle.fragment.HouseLoan3Fragment;

public final class HouseLoanActivity extends AdBaseActivity {
    /**
     * Maps view ids to views for findCachedView, and is created on the first lookup.
     */
    private HashMap viewCache;

    /**
     * Calls hideLoading on the given activity. The delayed Runnable in initPager uses it.
     */
    public static final void refreshContent(HouseLoanActivity houseLoanActivity) {
        houseLoanActivity.hideLoading();
    }

    private final void initPager() {
        ((RadioGroup) findCachedView(ViewIds.rg_house_loan)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // setCurrentItem with false jumps straight to the page without a smooth scroll.
            // Unknown ids are ignored.
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_house_loan1:
                        ((QMUIViewPager) findCachedView(ViewIds.vp_house_loan)).setCurrentItem(0, false);
                        return;
                    case R.id.rb_house_loan2:
                        ((QMUIViewPager) findCachedView(ViewIds.vp_house_loan)).setCurrentItem(1, false);
                        return;
                    case R.id.rb_house_loan3:
                        ((QMUIViewPager) findCachedView(ViewIds.vp_house_loan)).setCurrentItem(2, false);
                        return;
                    default:
                        return;
                }
            }
        });
        // The list order fixes the page indices: HouseLoan1Fragment is page 0, matching
        // rb_house_loan1, and so on through page 2.
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new HouseLoan1Fragment());
        fragments.add(new HouseLoan2Fragment());
        fragments.add(new HouseLoan3Fragment());
        QMUIViewPager vp_house_loan = (QMUIViewPager) findCachedView(ViewIds.vp_house_loan);
        vp_house_loan.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        ((QMUIViewPager) findCachedView(ViewIds.vp_house_loan)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int i, float v, int i1) {
            }

            public void onPageScrollStateChanged(int i) {
            }

            // Checking a button here fires the radio group listener again, which asks for the page
            // that is already current.
            public void onPageSelected(int i) {
                RadioButton radioButton;
                if (i == 0) {
                    radioButton = (RadioButton) findCachedView(ViewIds.rb_house_loan1);
                } else if (i == 1) {
                    radioButton = (RadioButton) findCachedView(ViewIds.rb_house_loan2);
                } else if (i != 2) {
                    return;
                } else {
                    radioButton = (RadioButton) findCachedView(ViewIds.rb_house_loan3);
                }
                radioButton.setChecked(true);
            }
        });
        // An offscreen limit equal to the fragment count (3) keeps every page attached, so
        // switching tabs does not recreate the fragments.
        vp_house_loan.setOffscreenPageLimit(fragments.size());
        // The Runnable posted for 200 ms later ends this loading state through refreshContent and
        // sets the pager to VISIBLE.
        showLoading("");
        ((QMUIViewPager) findCachedView(ViewIds.vp_house_loan)).postDelayed(new Runnable() {
            public final void run() {
                refreshContent(HouseLoanActivity.this);
                QMUIViewPager vp_house_loan = (QMUIViewPager) findCachedView(ViewIds.vp_house_loan);
                vp_house_loan.setVisibility(View.VISIBLE);
            }
        }, 200);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_loan;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout)
                findCachedView(ViewIds.topbar)).setTitle("房贷");

        (((QMUITopBarLayout) findCachedView(ViewIds.topbar)).addLeftBackImageButton()).setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        finish();
                    }
                });
        showBanner(
                (FrameLayout) findCachedView(ViewIds.banner_view),
                (FrameLayout) findCachedView(ViewIds.banner_view2)
        );
        initPager();
    }

    /**
     * Returns the view for vid, calling findViewById only when the cache holds no view for that
     * id.
     */
    public View findCachedView(int vid) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view;
        view = (View) viewCache.get(vid);
        if (view == null) {
            view = findViewById(vid);
            viewCache.put(vid, view);
        }
        return view;
    }
}
