/*
 * Orders AppInfo items by size in bytes, smallest first.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class ListItemLongAscComparator implements Comparator {

    public ListItemLongAscComparator(DownloadSortClickListener downloadSortClickListener) {



    }

    @Override
    public int compare(Object o1, Object o2) {
        AppInfo p1 = (AppInfo) o1;
        AppInfo p2 = (AppInfo) o2;


        // Long.compareTo avoids the overflow that subtracting two sizes could cause. A non-AppInfo
        // argument throws ClassCastException.
        return Long.valueOf(p1.sizeBytes).
                compareTo(Long.valueOf(p2.sizeBytes));
    }
}
