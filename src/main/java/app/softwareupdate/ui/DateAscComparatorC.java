/*
 * Sorts AppInfo items ascending by installTime, turned into strings with String.valueOf and
 * compared with String.compareTo.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class DateAscComparatorC implements Comparator{

    public DateAscComparatorC(DateSortClickListener2 listener) {
    }

    public int compare(Object o1, Object o2){

        AppInfo s1 = (AppInfo) o1;
        AppInfo s2 = (AppInfo) o2;

        return String.valueOf(s1.installTime).compareTo(String.valueOf(s2.installTime));

    }
}
