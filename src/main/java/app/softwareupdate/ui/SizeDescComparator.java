/*
 * Largest sizeBytes first, done by swapping the operands of a Long comparison; used for the
 * descending "Update Found" size sort.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class SizeDescComparator implements Comparator{

    public SizeDescComparator(DownloadSortClickListener listener) {
    }

    public int compare(Object o1, Object o2){

        AppInfo s1 = (AppInfo) o1;
        AppInfo s2 = (AppInfo) o2;

        return Long.valueOf(s2.sizeBytes).compareTo(s1.sizeBytes);

    }
}
