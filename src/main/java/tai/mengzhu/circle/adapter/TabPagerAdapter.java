/*
 * Supplies a ViewPager with a fixed list of BaseFragment pages given at construction. The page
 * count is the list size and each position returns the fragment stored there. A page title is
 * returned only when a titles list of the same length is present; otherwise the base class default
 * is used.
 */
package tai.mengzhu.circle.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import tai.mengzhu.circle.base.BaseFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * No code shown here assigns this list, so getPageTitle falls back to the base class while it
     * is null.
     */
    private ArrayList<String> titles;
    private ArrayList<BaseFragment> fragments;

    public TabPagerAdapter(FragmentManager fragmentManager, ArrayList<BaseFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;

        // A null argument becomes an empty list, so getCount returns 0 instead of throwing.
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself; position must lie within 0 to getCount() - 1.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A size mismatch also falls back to the default, so titles are never read at positions
        // that might not exist.
        if (this.titles == null || this.titles.size() != this.fragments.size()) {
            return super.getPageTitle(position);
        } else {
            return this.titles.get(position);
        }
    }
}
