/*
 * Orders AppInfo entries by the decimal text of installTime in reverse, so 1700000000000 comes
 * before 1600000000000.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class DateDescComparator2 implements Comparator {

    /**
     * Constructor
     */
    public DateDescComparator2(DateSortListener dateSortListener) {
    }

    @Override
    public int compare(Object a, Object b) {
        String s1 = Long.toString(((AppInfo) a).installTime);
        String s2 = Long.toString(((AppInfo) b).installTime);

        return s2.compareTo(s1);

    }
}
