/*
 * Orders AppInfo items by the numeric value of sizeBytes, smallest first. The listener argument is
 * ignored, and any element that is not an AppInfo throws ClassCastException.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class AscendingAppComparator implements Comparator {

    public AscendingAppComparator(DownloadSortClickListener listener){
    }

    @Override
    public int compare(Object first, Object second) {
        AppInfo product = (AppInfo) first;
        AppInfo product2 = (AppInfo) second;
        return Long.valueOf(product.sizeBytes).compareTo(Long.valueOf(product2.sizeBytes));
    }
}
