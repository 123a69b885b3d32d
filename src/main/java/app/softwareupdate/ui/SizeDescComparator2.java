/*
 * Orders AppInfo entries by sizeBytes, largest first, by comparing the second size against the
 * first.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class SizeDescComparator2 implements Comparator{

    /**
     * Constructor
     */
    public SizeDescComparator2(SizeSortListener sizeSortListener) {
    }

    @Override
    public int compare(Object a, Object b) {
        Long s1 = ((AppInfo) a).sizeBytes;
        Long s2 = ((AppInfo) b).sizeBytes;
        return s2.compareTo(s1);

    }
}
