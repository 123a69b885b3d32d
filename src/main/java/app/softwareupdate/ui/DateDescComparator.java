/*
 * Descending order of AppInfo items by installTime text: the String.valueOf forms are compared
 * with the operands swapped.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class DateDescComparator implements Comparator{

    public DateDescComparator(DateSortClickListener2 listener) {
    }

    public int compare(Object o1, Object o2){

        AppInfo s1 = (AppInfo) o1;
        AppInfo s2 = (AppInfo) o2;

        return String.valueOf(s2.installTime).compareTo(String.valueOf(s1.installTime));

    }
}
