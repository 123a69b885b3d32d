/*
 * Largest sizeBytes first, done by swapping the operands of a Long comparison;
 * SizeSortClickListener uses it for its descending pass.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class SizeDescComparatorB implements Comparator{

    public SizeDescComparatorB(SizeSortClickListener listener) {
    }

    public int compare(Object o1, Object o2){

        AppInfo s1 = (AppInfo) o1;
        AppInfo s2 = (AppInfo) o2;

        return Long.valueOf(s2.sizeBytes).compareTo(s1.sizeBytes);

    }
}
