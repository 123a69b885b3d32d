/*
 * Sorts AppInfo items ascending by installTime as text from String.valueOf; a non-AppInfo argument
 * throws ClassCastException.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class DateAscComparatorD implements Comparator{

    public DateAscComparatorD(DateSortClickListener2 listener) {
    }

    public int compare(Object o1, Object o2){

        AppInfo s1 = (AppInfo) o1;
        AppInfo s2 = (AppInfo) o2;

        return String.valueOf(s1.installTime).compareTo(String.valueOf(s2.installTime));

    }
}
