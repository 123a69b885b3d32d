/*
 * Orders AppInfo entries by sizeBytes, smallest first. For 2048 and 512 the result is positive, so
 * 512 comes first.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class SizeAscComparator2 implements Comparator{

    /**
     * Constructor
     */
    public SizeAscComparator2(SizeSortListener sizeSortListener) {
    }

    @Override
    public int compare(Object a, Object b) {
        Long s1 = ((AppInfo) a).sizeBytes;
        Long s2 = ((AppInfo) b).sizeBytes;
        return s1.compareTo(s2);

    }

}
