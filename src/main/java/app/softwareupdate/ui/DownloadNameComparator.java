/*
 * Orders AppInfo entries by application name in ascending order, ignoring case. "abc" and "ABC"
 * compare as equal.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class DownloadNameComparator implements Comparator {

    /**
     * Constructor
     */
    public DownloadNameComparator(SortClickListener aAsyncTask) {
    }

    @Override
    public int compare(Object a, Object b) {
        String s1 = ((AppInfo) a).appName.toString();
        String s2 = ((AppInfo) b).appName.toString();

        return s1.compareToIgnoreCase(s2);

    }
}
