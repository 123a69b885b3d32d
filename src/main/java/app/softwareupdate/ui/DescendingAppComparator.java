/*
 * Orders AppInfo items by sizeBytes, largest first, by swapping the operands; for example, sizes 5
 * and 9 sort as 9, 5. The listener argument is unused.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class DescendingAppComparator implements Comparator {
    public DescendingAppComparator(DownloadSortClickListener downloadSortClickListener){
    }

    @Override
    public int compare(Object first, Object second) {
        AppInfo product = (AppInfo) first;
        AppInfo product2 = (AppInfo) second;
        return Long.valueOf(product2.sizeBytes).compareTo(Long.valueOf(product.sizeBytes));
    }
}
