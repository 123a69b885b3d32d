/*
 * Case-insensitive ascending order of AppInfo items by appName.toString(), constructed with a
 * FixUpdateFragment.AppLoadTask.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class NameAscComparatorB implements Comparator {
   public NameAscComparatorB(FixUpdateFragment.AppLoadTask appLoadTask) {
    }

    public int compare(Object o1, Object o2) {
        AppInfo s1 = (AppInfo) o1;
        AppInfo s2 = (AppInfo) o2;

        return s1.appName.toString().compareToIgnoreCase(s2.appName.toString());

    }
}
