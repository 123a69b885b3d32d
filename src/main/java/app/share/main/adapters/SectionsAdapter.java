package app.share.main.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.files.ui.SourceSelectFragment;
import app.files.ui.VideosFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The send screen's pages. fragmentList and titleList are filled in step by the activity.
 */
public class SectionsAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragmentList = new ArrayList<>();
    public final List<String> titleList = new ArrayList<>();

    public SectionsAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    /** Index of the images page, or -1 when there is none. */
    public int getImagesIndex() {
        for (int i = 0; i < fragmentList.size(); i++) {
            if (fragmentList.get(i) instanceof SourceSelectFragment) {
                return i;
            }
        }
        return -1;
    }

    /** Index of the videos page, or -1 when there is none. */
    public int getVideosIndex() {
        for (int i = 0; i < fragmentList.size(); i++) {
            if (fragmentList.get(i) instanceof VideosFragment) {
                return i;
            }
        }
        return -1;
    }
}
