/*
 * Same as DescendingAppComparator: AppInfo items by sizeBytes, largest first. The constructor
 * argument is ignored, and any element that is not an AppInfo throws ClassCastException.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class DescendingAppKeyComparator implements Comparator {
    public DescendingAppKeyComparator(DownloadSortClickListener downloadSortClickListener){
    }

    @Override
    public int compare(Object first, Object second) {
        AppInfo product = (AppInfo) first;
        AppInfo product2 = (AppInfo) second;
        return Long.valueOf(product2.sizeBytes).compareTo(Long.valueOf(product.sizeBytes));
    }
}
