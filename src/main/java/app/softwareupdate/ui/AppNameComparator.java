/*
 * Orders AppInfo entries alphabetically by the text of appName, ignoring case; the constructor
 * argument is accepted and discarded, so every instance compares the same way.
 */
package app.softwareupdate.ui;

import com.drasator.sharenow.softwareupdate.UpdateForDownLoadedApp;

import java.util.Comparator;

public class AppNameComparator implements Comparator {
    public AppNameComparator(UpdateForDownLoadedApp.DownloadedAppsTask appNameSortTask) {
    }

    @Override
    public int compare(Object firstObj, Object secondObj) {
        AppInfo p1 = (AppInfo) firstObj;
        AppInfo p2 = (AppInfo) secondObj;

        return p1.appName.toString().compareToIgnoreCase(p2.appName
                .toString());
    }
}
