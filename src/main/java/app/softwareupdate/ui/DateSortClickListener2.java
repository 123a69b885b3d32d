/*
 * Handles a tap on the date column header of the app list screen. It highlights the date heading,
 * resets the name and size icons, sorts whichever list the current sort type selects by install
 * date and pushes that list to the adapter. Successive taps alternate between the Asc and Desc
 * comparators, driven by screen.sortAscending, and the date icon is swapped to match. Lists and
 * adapter are reached through static getters on UpdateForDownLoadedApp.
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

public class DateSortClickListener2 implements View.OnClickListener
{
    public final UpdateForDownLoadedApp screen;
    public DateSortClickListener2(UpdateForDownLoadedApp s)
    {
        screen=s;
    }
    @Override
    public void onClick(View v) {
        // Highlighting runs before the try, so it changes even when the sort below throws: the
        // date heading takes the accent colour and the name and size icons go back to
        // sort_icon_up.
        screen.nameSortIcon.setBackground(ContextCompat.getDrawable(screen, R.drawable.sort_icon_up));
        screen.sizeSortIcon.setBackground(ContextCompat.getDrawable(screen, R.drawable.sort_icon_up));
        screen.dateText.setTextColor(Color.parseColor("#17d7ef"));
        screen.nameText.setTextColor(Color.parseColor("#ffffff"));
        screen.sizeText.setTextColor(Color.parseColor("#ffffff"));
        // sortAscending decides the direction this click applies. It is flipped inside the try,
        // after the sort, so the toggle advances only when sorting succeeds.
        if(screen.sortAscending)
        {
            try {
                // The sort type string picks which list is sorted. A type matching none of the
                // four leaves every list and the adapter untouched, though the icon still
                // changes.
                if (UpdateForDownLoadedApp.getSortType(screen).equalsIgnoreCase("Downloaded Apps")) {
                    Analytics.logEvent(screen, "AN_DownloadedApps_Sorting_Date");
                    // Collections.sort reorders the list it is given in place; each branch then
                    // passes the list from the same getter to replaceItems.
                    Collections.sort(UpdateForDownLoadedApp.getDownloadedApps(screen), new DateAscComparator(this));
                    UpdateForDownLoadedApp.getAdapter(screen).replaceItems(UpdateForDownLoadedApp.getDownloadedApps(screen));
                } else if (UpdateForDownLoadedApp.getSortType(screen).equalsIgnoreCase("System Apps")) {
                    Analytics.logEvent(screen, "AN_SystemApps_Sorting_Date");
                    Collections.sort(UpdateForDownLoadedApp.getSystemApps(screen), new DateAscComparatorB(this));
                    UpdateForDownLoadedApp.getAdapter(screen).replaceItems(UpdateForDownLoadedApp.getSystemApps(screen));
                } else if (UpdateForDownLoadedApp.getSortType(screen).equalsIgnoreCase("Update Found")) {
                    Analytics.logEvent(screen, "AN_PendingUpdate_Sorting_Date");
                    System.out.println("inside date asc");
                    Collections.sort(UpdateForDownLoadedApp.getUpdateFoundApps(screen), new DateAscComparatorC(this));
                    UpdateForDownLoadedApp.getAdapter(screen).replaceItems(UpdateForDownLoadedApp.getUpdateFoundApps(screen));
                } else if (UpdateForDownLoadedApp.getSortType(screen).equalsIgnoreCase("_key_notification")) {
                    System.out.println("inside date asc");
                    Collections.sort(UpdateForDownLoadedApp.getUpdateFoundApps(screen), new DateAscComparatorD(this));
                    UpdateForDownLoadedApp.getAdapter(screen).replaceItems(UpdateForDownLoadedApp.getUpdateFoundApps(screen));
                }
                // After an ascending sort the icon becomes icon_sort_des and the flag false, so
                // the next tap takes the descending branch.
                screen.dateSortIcon.setBackground(ContextCompat.getDrawable(screen, R.drawable.icon_sort_des));
                screen.sortAscending=false;
            }  catch (Exception ex)
            {
                // Any exception, such as a null sort type or list, is logged and swallowed; the
                // flag and date icon keep their old values, so the next tap tries the same
                // direction again.
                Log.e("DateSortClickListener2", "Date sort failed", ex);
            }
        }
        else  {
            // Mirrors the ascending branch with the Desc comparators; on success the icon becomes
            // icon_sort_asc and the flag returns to true, so taps alternate.
            try {
                if (UpdateForDownLoadedApp.getSortType(screen).equalsIgnoreCase("Downloaded Apps")) {
                    Analytics.logEvent(screen, "AN_DownloadedApps_Sorting_Date");
                    Collections.sort(UpdateForDownLoadedApp.getDownloadedApps(screen), new DateDescComparator(this));
                    UpdateForDownLoadedApp.getAdapter(screen).replaceItems(UpdateForDownLoadedApp.getDownloadedApps(screen));
                } else if (UpdateForDownLoadedApp.getSortType(screen).equalsIgnoreCase("System Apps")) {
                    Analytics.logEvent(screen, "AN_SystemApps_Sorting_Date");
                    Collections.sort(UpdateForDownLoadedApp.getSystemApps(screen), new DateDescComparatorB(this));
                    UpdateForDownLoadedApp.getAdapter(screen).replaceItems(UpdateForDownLoadedApp.getSystemApps(screen));
                } else if (UpdateForDownLoadedApp.getSortType(screen).equalsIgnoreCase("Update Found")) {
                    Analytics.logEvent(screen, "AN_PendingUpdate_Sorting_Date");
                    Collections.sort(UpdateForDownLoadedApp.getUpdateFoundApps(screen), new DateDescComparatorC(this));
                    UpdateForDownLoadedApp.getAdapter(screen).replaceItems(UpdateForDownLoadedApp.getUpdateFoundApps(screen));
                } else if (UpdateForDownLoadedApp.getSortType(screen).equalsIgnoreCase("_key_notification")) {
                    Collections.sort(UpdateForDownLoadedApp.getUpdateFoundApps(screen), new DateDescComparatorD(this));
                    UpdateForDownLoadedApp.getAdapter(screen).replaceItems(UpdateForDownLoadedApp.getUpdateFoundApps(screen));
                }
                screen.dateSortIcon.setBackground(ContextCompat.getDrawable(screen, R.drawable.icon_sort_asc));
                screen.sortAscending=true;
            }catch (Exception ex)
            {
                Log.e("DateSortClickListener2", "Date sort failed", ex);
            }
        }

    }

}
