/*
 * Sorts AppInfo entries by appName text with compareToIgnoreCase; the constructor ignores its task
 * argument, and a null appName would throw during comparison.
 */
package app.softwareupdate.ui;

import com.drasator.sharenow.softwareupdate.UpdateForDownLoadedApp;

import java.util.Comparator;

public class  AppNameIgnoreCaseComparator implements Comparator
{

public AppNameIgnoreCaseComparator(UpdateForDownLoadedApp.SystemAppsTask appNameSortTaskB)
        {

        }
@Override
public int compare(Object a, Object b)
        {
        AppInfo e1=(AppInfo)a;
        AppInfo e2=(AppInfo)b;

        return e1.appName.toString().compareToIgnoreCase(e2.appName.toString());

        }
}
