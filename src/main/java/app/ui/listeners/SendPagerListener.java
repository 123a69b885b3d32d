/*
 * Reacts to page changes in the send screen's pager. It reports the new position to trackShare and
 * resets the navigation state of the selected page.
 */
package app.ui.listeners;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drasator.sharenow.activity.SendActivity;

import app.files.ui.SourceSelectFragment;
import app.files.ui.VideosFragment;

public class SendPagerListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final SendActivity activity;
    public SendPagerListener(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.trackShare(position);
        // The position indexes pagerAdapter.fragmentList directly, so the pager's pages and the
        // list's order must match.
        Fragment active = activity.pagerAdapter.fragmentList.get(position);
        // Only SourceSelectFragment and VideosFragment are called, each with false; other
        // fragments are left unchanged.
        if (active instanceof SourceSelectFragment) {
            ((SourceSelectFragment) active).handleBackPress(false);
        } else if (active instanceof VideosFragment) {
            ((VideosFragment) active).handleBack(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
