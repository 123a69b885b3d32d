/*
 * Handles a tap on the UpdateForDownLoadedApp screen's size sort control. It highlights the size
 * label, resets the name and date icons, then picks a list and comparator from the screen's mode
 * string. Downloaded and system apps each have their own list, and "Update Found" and
 * "_key_notification" both use the update list. The chosen list is sorted in place and passed to
 * the adapter's replaceItems; three of the four modes log an analytics event first. sizeSortToggle
 * picks which comparator set runs and flips after each pass that does not throw, so taps
 * alternate.
 */
package app.softwareupdate.ui;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.drasator.sharenow.R;
import com.drasator.sharenow.softwareupdate.UpdateForDownLoadedApp;

import app.analytics.Analytics;

import java.util.Collections;

public class DownloadSortClickListener implements View.OnClickListener {

   public final UpdateForDownLoadedApp owner;

    public DownloadSortClickListener(UpdateForDownLoadedApp updateForDownLoadApp) {
        this.owner = updateForDownLoadApp;
    }

    public void onClick(View view) {
        // owner is passed as the Context for ContextCompat.getDrawable and for Analytics.logEvent.
        this.owner.nameSortIcon.setBackground(ContextCompat.getDrawable(this.owner, R.drawable.sort_icon_up));
        this.owner.dateSortIcon.setBackground(ContextCompat.getDrawable(this.owner, R.drawable.sort_icon_up));
        this.owner.sizeText.setTextColor(Color.parseColor("#17d7ef"));
        this.owner.nameText.setTextColor(Color.parseColor("#ffffff"));
        this.owner.dateText.setTextColor(Color.parseColor("#ffffff"));
        // When true, this branch runs the ListItemLong and Ascending comparators and sets
        // icon_sort_des. When false, the branch below runs the descending comparators and sets
        // icon_sort_asc.
        if (this.owner.sizeSortToggle) {
            try {
                // getValue is read again for each test; a null value throws into the catch. A
                // string matching none of the four modes sorts nothing, yet the icon changes and
                // the toggle flips.
                if (UpdateForDownLoadedApp.getValue(this.owner).equalsIgnoreCase("Downloaded Apps")) {
                    Analytics.logEvent(owner, "AN_DownloadedApps_Sorting_Size");
                    Collections.sort(UpdateForDownLoadedApp.getDownloadedApps(this.owner), new ListItemLongAscComparator(this));
                    UpdateForDownLoadedApp.getAdapter(this.owner).replaceItems(UpdateForDownLoadedApp.getDownloadedApps(this.owner));
                } else if (UpdateForDownLoadedApp.getValue(this.owner).equalsIgnoreCase("System Apps")) {
                    Analytics.logEvent(owner, "AN_SystemApps_Sorting_Size");
                    Collections.sort(UpdateForDownLoadedApp.getSystemApps(this.owner), new ListItemLongAscComparatorB(this));
                    UpdateForDownLoadedApp.getAdapter(this.owner).replaceItems(UpdateForDownLoadedApp.getSystemApps(this.owner));
                } else if (UpdateForDownLoadedApp.getValue(this.owner).equalsIgnoreCase("Update Found")) {
                    Analytics.logEvent(owner, "AN_PendingUpdate_Sorting_Size");
                    // "Update Found" and "_key_notification" both sort getUpdateApps. They differ
                    // in the comparator, and "_key_notification" logs no analytics event.
                    Collections.sort(UpdateForDownLoadedApp.getUpdateApps(this.owner), new AscendingAppComparator(this));
                    UpdateForDownLoadedApp.getAdapter(this.owner).replaceItems(UpdateForDownLoadedApp.getUpdateApps(this.owner));
                }
                else if (UpdateForDownLoadedApp.getValue(this.owner).equalsIgnoreCase("_key_notification")) {
                    Collections.sort(UpdateForDownLoadedApp.getUpdateApps(this.owner), new AscendingAppKeyComparator(this));
                    UpdateForDownLoadedApp.getAdapter(this.owner).replaceItems(UpdateForDownLoadedApp.getUpdateApps(this.owner));
                }
                this.owner.sizeSortIcon.setBackground(ContextCompat.getDrawable(this.owner, R.drawable.icon_sort_des));
                // The toggle flips only once the sort above has completed.
                owner.sizeSortToggle = false;
            } catch (Exception exception) {
                // Logged under this class's tag and swallowed; the user sees no error, and the
                // icon keeps its previous state.
                Log.e("DownloadSortClickListener", "Size sort failed", exception);
            }
        } else {
            try {
                if (UpdateForDownLoadedApp.getValue(this.owner).equalsIgnoreCase("Downloaded Apps")) {
                    Analytics.logEvent(owner, "AN_DownloadedApps_Sorting_Size");
                    Collections.sort(UpdateForDownLoadedApp.getDownloadedApps(this.owner), new DescendingAppComparator(this));
                    UpdateForDownLoadedApp.getAdapter(this.owner).replaceItems(UpdateForDownLoadedApp.getDownloadedApps(this.owner));
                } else if (UpdateForDownLoadedApp.getValue(this.owner).equalsIgnoreCase("System Apps")) {
                    Analytics.logEvent(owner, "AN_SystemApps_Sorting_Size");
                    // System apps here use DescendingAppKeyComparator, while the ascending pass
                    // used ListItemLongAscComparatorB.
                    Collections.sort(UpdateForDownLoadedApp.getSystemApps(this.owner), new DescendingAppKeyComparator(this));
                    UpdateForDownLoadedApp.getAdapter(this.owner).replaceItems(UpdateForDownLoadedApp.getSystemApps(this.owner));
                } else if (UpdateForDownLoadedApp.getValue(this.owner).equalsIgnoreCase("Update Found")) {
                    Analytics.logEvent(owner, "AN_PendingUpdate_Sorting_Size");
                    // SizeDescComparator puts the largest sizeBytes first.
                    Collections.sort(UpdateForDownLoadedApp.getUpdateApps(this.owner), new SizeDescComparator(this));
                    UpdateForDownLoadedApp.getAdapter(this.owner).replaceItems(UpdateForDownLoadedApp.getUpdateApps(this.owner));
                }
                else if (UpdateForDownLoadedApp.getValue(this.owner).equalsIgnoreCase("_key_notification")) {
                    // SizeDescSecondComparator orders by sizeBytes in the same way as
                    // SizeDescComparator, largest first.
                    Collections.sort(UpdateForDownLoadedApp.getUpdateApps(this.owner), new SizeDescSecondComparator(this));
                    UpdateForDownLoadedApp.getAdapter(this.owner).replaceItems(UpdateForDownLoadedApp.getUpdateApps(this.owner));
                }
                this.owner.sizeSortIcon.setBackground(ContextCompat.getDrawable(this.owner, R.drawable.icon_sort_asc));
                this.owner.sizeSortToggle = true;
            } catch (Exception exception2) {
                // Same handling as the ascending branch: the error is logged, the toggle stays
                // true, and the icon is not updated.
                Log.e("DownloadSortClickListener", "Size sort failed", exception2);
            }
        }
    }
}
