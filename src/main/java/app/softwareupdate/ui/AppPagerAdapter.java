/*
 * Supplies the pages of a fragment pager. Position 0 builds a new FixUpdateFragment, position 1
 * builds a new TentativeUpdateFragment, and any other position returns null.
 */
package app.softwareupdate.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class AppPagerAdapter extends FragmentPagerAdapter {
    // number of pages
    public int pageCount;

    public AppPagerAdapter(FragmentManager fragmentManager, int pageCount) {
        super(fragmentManager);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
             switch (position) {
            case 0:
                return new FixUpdateFragment();
            case 1:
                return new TentativeUpdateFragment();
             default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Reports the page count passed to the constructor, not the number of cases handled in
        // getItem.
        return pageCount;
    }
}
