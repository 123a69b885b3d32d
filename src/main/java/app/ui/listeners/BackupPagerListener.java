/*
 * Moves pending backup data into the pager's fragments when their page is selected after the
 * activity has queued it. Selecting page 1 while sharingEnabled is set merges installedApps into
 * the file fragment's list. Selecting page 0 while restoreEnabled is set hands restoreApps to the
 * summary fragment. Each branch then clears its pending list and resets its flag, so queued data
 * is delivered once.
 */
package app.ui.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.drasator.sharenow.activity.BackupActivity;

import app.media.backup.BackupItem;
import app.media.backup.BackupFileFragment;
import app.media.backup.BackupSummaryFragment;

import java.util.List;

public class BackupPagerListener implements ViewPager.OnPageChangeListener {
    public final BackupActivity activity;
    public BackupPagerListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1 && activity.sharingEnabled) {
            // The cast relies on the adapter holding the file fragment at index 1.
            BackupFileFragment f = (BackupFileFragment) BackupActivity.getPagerAdapter(activity).fragments.get(position);
            List<BackupItem> apps = activity.installedApps;

            f.items.addAll(apps);

            // Sorting happens before the notifications, so each inserted item is reported at its
            // index in the sorted list.
            f.sort(f.items);

            for (BackupItem item : apps) {
                // indexOf matches by equals, so it returns each new item's position after the
                // sort.
                int index = f.items.indexOf(item);
                f.bucketListener.notifyItemInserted(index);
            }

            if (f.items.size() > 0) {
                f.txt_nodata.setVisibility(View.GONE);
            }

            // Clearing this list does not empty f.items, which holds its own references from
            // addAll.
            activity.installedApps.clear();
            activity.sharingEnabled = false;
        }

        if (position == 0 && activity.restoreEnabled) {
            BackupSummaryFragment f = (BackupSummaryFragment) BackupActivity.getPagerAdapter(activity).fragments.get(position);
            f.setApps(activity.restoreApps);
            activity.restoreApps.clear();
            activity.restoreEnabled = false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
