/*
 * Orders AppInfo entries by application name, ascending and case-insensitive. Names that differ
 * only in letter case compare as equal.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class SystemNameComparator implements Comparator{

    /**
     * Constructor
     */

    public SystemNameComparator(SortClickListener aAsyncTask){
          }
    @Override
    public int compare(Object a,
                       Object b)
    {
        String s1 = ((AppInfo) a).appName.toString();
        String s2 = ((AppInfo) b).appName.toString();

        return s1.compareToIgnoreCase(s2);

    }
}
