/*
 * Case-insensitive descending order of AppInfo items by appName.toString(), done by swapping the
 * operands of compareToIgnoreCase.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class NameDescComparator implements Comparator {

    public NameDescComparator(NameSortClickListener listener) {
    }

    public int compare(Object o1, Object o2){

        AppInfo s1 = (AppInfo) o1;
        AppInfo s2 = (AppInfo) o2;

        return s2.appName.toString().compareToIgnoreCase(s1.appName.toString());

    }
}
