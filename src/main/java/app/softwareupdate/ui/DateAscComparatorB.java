/*
 * Sorts AppInfo items ascending by the String.valueOf text of installTime; any other argument type
 * throws ClassCastException.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class DateAscComparatorB implements Comparator{

    public DateAscComparatorB(DateSortClickListener2 listener) {
    }

    public int compare(Object o1, Object o2){

        AppInfo s1 = (AppInfo) o1;
        AppInfo s2 = (AppInfo) o2;

        return String.valueOf(s1.installTime).compareTo(String.valueOf(s2.installTime));

    }
}
