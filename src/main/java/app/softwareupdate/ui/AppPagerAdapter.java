package app.softwareupdate.ui;

import androidx.fragment.app.Fragment;

/**
 * Pager adapter for the update screens. Only positions 0 and 1 map to a page, while getCount
 * reports pageCount exactly as passed in.
 */
public class AppPagerAdapter extends b.n.a.L {
    // number of pages
    public int pageCount;

    public AppPagerAdapter(b.n.a.D fragmentManager, int pageCount) {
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
        return pageCount;
    }
}
