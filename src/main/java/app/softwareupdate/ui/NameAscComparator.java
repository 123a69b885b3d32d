/*
 * Case-insensitive ascending order of AppInfo items by appName.toString(); a null appName throws
 * NullPointerException.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class NameAscComparator implements Comparator {
    public NameAscComparator(NameSortClickListener listener) {
    }

    public int compare(Object o1, Object o2) {
        AppInfo s1 = (AppInfo) o1;
        AppInfo s2 = (AppInfo) o2;

        return s1.appName.toString().compareToIgnoreCase(s2.appName.toString());

    }
}
