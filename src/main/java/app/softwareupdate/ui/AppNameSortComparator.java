/*
 * Compares two AppInfo objects by appName converted to text, ignoring case; the constructor
 * argument is unused, so instances behave identically whatever task created them.
 */
package app.softwareupdate.ui;

import com.drasator.sharenow.softwareupdate.UpdateForDownLoadedApp;

import java.util.Comparator;

public class AppNameSortComparator implements Comparator {
    public AppNameSortComparator(UpdateForDownLoadedApp.PendingUpdatesTask appNameSortTaskC) {
    }

    @Override
    public int compare(Object firstObj, Object secondObj) {
        AppInfo p1 = (AppInfo) firstObj;
        AppInfo p2 = (AppInfo) secondObj;

        return p1.appName.toString().compareToIgnoreCase(p2.appName
                .toString());
    }


}
