/*
 * Orders AppInfo entries by application name in ascending order, using compareToIgnoreCase, so
 * capitalisation does not affect the order.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class PendingNameComparator implements Comparator {

    /**
     * Constructor
     */
    public PendingNameComparator(SortClickListener aAsyncTask) {

    }

    @Override
    public int compare(Object a, Object b) {
        String s1 = ((AppInfo) a).appName.toString();
        String s2 = ((AppInfo) b).appName.toString();

        return s1.compareToIgnoreCase(s2);

    }

}
