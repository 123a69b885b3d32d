package app.ui.listeners;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import app.files.ui.SourceSelectFragment;
import app.files.ui.VideosFragment;
import com.drasator.sharenow.activity.MainActivityV2;

/**
 * Tab changes: the selected images or videos tab goes back to its top level and the toolbar menu is rebuilt for the new page.
 */
public class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    public final MainActivityV2 activity;

    public MainPageChangeListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Fragment page = MainActivityV2.getPagerAdapter(activity).getItem(position);
        if (page instanceof SourceSelectFragment) {
            ((SourceSelectFragment) page).handleBackPress(false);
        } else if (page instanceof VideosFragment) {
            ((VideosFragment) page).handleBack(false);
        }
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
