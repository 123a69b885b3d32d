/*
 * Serves pager tabs from two parallel lists that the caller fills. getItem and getPageTitle read
 * the same index, and getCount uses the size of the fragment list.
 */
package app.share.core.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of tabs the caller fills: fragments.get(i) is shown under titles.get(i).
 */
public class SectionsAdapter extends FragmentPagerAdapter {
    /**
     * Both lists must stay the same length. A fragment added without a title makes getPageTitle
     * throw IndexOutOfBoundsException.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public SectionsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
