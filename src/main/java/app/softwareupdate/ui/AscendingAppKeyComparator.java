/*
 * Same ordering as AscendingAppComparator: AppInfo items by the numeric value of sizeBytes,
 * smallest first, with the DownloadSortClickListener argument unused.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class AscendingAppKeyComparator implements Comparator {
    public AscendingAppKeyComparator(DownloadSortClickListener downloadSortClickListener){
    }

    @Override
    public int compare(Object first, Object second) {
        AppInfo product = (AppInfo) first;
        AppInfo product2 = (AppInfo) second;
        return Long.valueOf(product.sizeBytes).compareTo(Long.valueOf(product2.sizeBytes));
    }
}
