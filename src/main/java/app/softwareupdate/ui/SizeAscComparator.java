/*
 * Ascending order of AppInfo items by sizeBytes, compared numerically as Long values.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class SizeAscComparator implements Comparator{

    public SizeAscComparator(SizeSortClickListener listener) {
    }

    public int compare(Object o1, Object o2){

        AppInfo s1 = (AppInfo) o1;
        AppInfo s2 = (AppInfo) o2;

        return Long.valueOf(s1.sizeBytes).compareTo(s2.sizeBytes);

    }
}
