/*
 * Click handler that sorts the app list by name, switching direction on each successful click. It
 * highlights the name header and resets the size and date headers and their icons. It then picks
 * the list to sort from the screen's type string, sorts it in place with Collections.sort and
 * passes it to the screen's adapter through replaceItems. The screen's ascending field is the
 * shared state: when true, this click sorts with the named comparator classes and sets it to
 * false; otherwise it sorts by name in descending order and sets it back to true.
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
import java.util.Comparator;

public class SortClickListener implements View.OnClickListener {
    private final UpdateForDownLoadedApp screen;

    public SortClickListener(UpdateForDownLoadedApp screen) {

        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Both other sort icons are reset to the up icon, so only the name column shows a
        // direction after this click.
        screen.sizeSortIcon.setBackground(ContextCompat.getDrawable(screen, R.drawable.sort_icon_up));
        screen.dateSortIcon.setBackground(ContextCompat.getDrawable(screen, R.drawable.sort_icon_up));

        screen.nameText.setTextColor(Color.parseColor("#17d7ef"));
        screen.dateText.setTextColor(Color.parseColor("#ffffff"));
        screen.sizeText.setTextColor(Color.parseColor("#ffffff"));

        // The flag tells what the next click should do. It stays unchanged when the sort throws,
        // so a failed click is retried in the same direction.
        if (screen.ascending) {
            try {

                // Type strings are compared ignoring case. A null type throws NullPointerException
                // here, which the catch below logs, leaving the icons and the flag as they were.
                if (UpdateForDownLoadedApp.getType(screen).equalsIgnoreCase("Downloaded Apps")) {
                    Analytics.logEvent(screen, "AN_DownloadedApps_Sorting_Name");
                    Collections.sort(UpdateForDownLoadedApp.getDownloadedApps(screen), new DownloadNameComparator(this));
                    UpdateForDownLoadedApp.getAdapter(screen).replaceItems(UpdateForDownLoadedApp.getDownloadedApps(screen));
                } else if (UpdateForDownLoadedApp.getType(screen).equalsIgnoreCase("System Apps")) {
                    Analytics.logEvent(screen, "AN_SystemApps_Sorting_Name");
                    Collections.sort(UpdateForDownLoadedApp.getSystemApps(screen), new SystemNameComparator(this));
                    UpdateForDownLoadedApp.getAdapter(screen).replaceItems(UpdateForDownLoadedApp.getSystemApps(screen));
                } else if (UpdateForDownLoadedApp.getType(screen).equalsIgnoreCase("Update Found")) {
                    Analytics.logEvent(screen, "AN_PendingUpdate_Sorting_Name");
                    Collections.sort(UpdateForDownLoadedApp.getPendingApps(screen), new PendingNameComparator(this));
                    UpdateForDownLoadedApp.getAdapter(screen).replaceItems(UpdateForDownLoadedApp.getPendingApps(screen));
                } else if (UpdateForDownLoadedApp.getType(screen).equalsIgnoreCase("_key_notification")) {
                    Collections.sort(UpdateForDownLoadedApp.getPendingApps(screen), new ListNameComparator(this));
                    UpdateForDownLoadedApp.getAdapter(screen).replaceItems(UpdateForDownLoadedApp.getPendingApps(screen));
                }
                // This branch ends with the descending icon and a false flag, so the next click
                // takes the reverse-order branch.
                screen.nameSortIcon.setBackground(ContextCompat.getDrawable(screen, R.drawable.icon_sort_des));
                // The flag flips only once the sort above has completed.
                screen.ascending = false;
            } catch (Exception e) {
                Log.e("SortClickListener", "Name sort failed", e);
            }
        } else {
            try {
                if (UpdateForDownLoadedApp.getType(screen).equalsIgnoreCase("Downloaded Apps")) {
                    Analytics.logEvent(screen, "AN_DownloadedApps_Sorting_Name");
                    // Each anonymous comparator compares p2 to p1, which reverses case-insensitive
                    // name order. For example, apple and Banana end up as Banana, then apple.
                    Collections.sort(UpdateForDownLoadedApp.getDownloadedApps(screen), new Comparator() {
                        public int compare(Object o1, Object o2) {

                            AppInfo p1 = (AppInfo) o1;
                            AppInfo p2 = (AppInfo) o2;

                            // appName is turned into a String with toString before comparing, so a
                            // null name throws NullPointerException and sends the sort into the
                            // catch.
                            return p2.appName.toString().compareToIgnoreCase(p1.appName.toString());

                        }
                    });
                    UpdateForDownLoadedApp.getAdapter(screen).replaceItems(UpdateForDownLoadedApp.getDownloadedApps(screen));
                } else if (UpdateForDownLoadedApp.getType(screen).equalsIgnoreCase("System Apps")) {
                    Analytics.logEvent(screen, "AN_SystemApps_Sorting_Name");
                    Collections.sort(UpdateForDownLoadedApp.getSystemApps(screen), new Comparator() {
                        public int compare(Object o1, Object o2) {

                            AppInfo p1 = (AppInfo) o1;
                            AppInfo p2 = (AppInfo) o2;

                            return p2.appName.toString().compareToIgnoreCase(p1.appName.toString());

                        }
                    });
                    UpdateForDownLoadedApp.getAdapter(screen).replaceItems(UpdateForDownLoadedApp.getSystemApps(screen));
                } else if (UpdateForDownLoadedApp.getType(screen).equalsIgnoreCase("Update Found")) {
                    Analytics.logEvent(screen, "AN_PendingUpdate_Sorting_Name");
                    Collections.sort(UpdateForDownLoadedApp.getPendingApps(screen), new Comparator() {
                        public int compare(Object o1, Object o2) {

                            AppInfo p1 = (AppInfo) o1;
                            AppInfo p2 = (AppInfo) o2;

                            return p2.appName.toString().compareToIgnoreCase(p1.appName.toString());

                        }
                    });
                    UpdateForDownLoadedApp.getAdapter(screen).replaceItems(UpdateForDownLoadedApp.getPendingApps(screen));
                } else if (UpdateForDownLoadedApp.getType(screen).equalsIgnoreCase("_key_notification")) {
                    // As in the other branch, the notification type reuses the pending list and
                    // logs nothing.
                    Collections.sort(UpdateForDownLoadedApp.getPendingApps(screen), new Comparator() {
                        public int compare(Object o1, Object o2) {

                            AppInfo p1 = (AppInfo) o1;
                            AppInfo p2 = (AppInfo) o2;

                            return p2.appName.toString().compareToIgnoreCase(p1.appName.toString());

                        }
                    });
                    UpdateForDownLoadedApp.getAdapter(screen).replaceItems(UpdateForDownLoadedApp.getPendingApps(screen));
                }
                // After a descending sort, the icon shows ascending and the flag returns to true,
                // which completes the two-click cycle.
                screen.nameSortIcon.setBackground(ContextCompat.getDrawable(screen, R.drawable.icon_sort_asc));
                screen.ascending = true;
            } catch (Exception e) {
                Log.e("SortClickListener", "Name sort failed", e);
            }
        }
    }
}
