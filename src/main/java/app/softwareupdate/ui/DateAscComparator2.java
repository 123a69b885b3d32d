/*
 * Orders AppInfo entries by the decimal text of installTime, compared with String.compareTo. For
 * 1600000000000 and 1700000000000 the result is negative.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class DateAscComparator2 implements Comparator {

    /**
     * Constructor
     */
    public DateAscComparator2(DateSortListener dateSortListener) {
    }

    @Override
    public int compare(Object a, Object b) {
        String s1 = Long.toString(((AppInfo) a).installTime);
        String s2 = Long.toString(((AppInfo) b).installTime);

        return s1.compareTo(s2);

    }

}
