/*
 * Sorts AppInfo items ascending by installTime, converted with String.valueOf and compared as
 * strings.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class DateAscComparator implements Comparator{

    public DateAscComparator(DateSortClickListener2 listener) {
    }

    public int compare(Object o1, Object o2){

        AppInfo s1 = (AppInfo) o1;
        AppInfo s2 = (AppInfo) o2;

        return String.valueOf(s1.installTime).compareTo(String.valueOf(s2.installTime));

    }
}
