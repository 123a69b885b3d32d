/*
 * Orders AppInfo entries by application name, case-insensitively and ascending. LoadAppsTask uses
 * it to sort the loaded list before it is first displayed.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class LoadedNameComparator implements Comparator {

    /**
     * Constructor
     */
    public LoadedNameComparator(TentativeUpdateFragment.LoadAppsTask tentativeUpdateFragment) {

    }

    @Override
    public int compare(Object a, Object b) {

        String s1 = ((AppInfo) a).appName.toString();
        String s2 = ((AppInfo) b).appName.toString();

        return s1.compareToIgnoreCase(s2);

    }

}
