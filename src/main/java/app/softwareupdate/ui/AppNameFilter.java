/*
 * Filters the adapter's original app list by name prefix in performFiltering, which Filter runs on
 * a worker thread. publishResults then either clears the display list and shows the empty view, or
 * installs the filtered list through replaceItems and shows the list view. The adapter's context
 * must be an UpdateForDownLoadedApp, because publishResults casts it to one.
 */
package app.softwareupdate.ui;

import android.view.View;
import android.widget.Filter;

import com.drasator.sharenow.softwareupdate.UpdateForDownLoadedApp;

import java.util.ArrayList;

/**
 * @purpose (Filtering for AppListAdapter based on name filter)
 */

public class AppNameFilter extends Filter {

    public final AppListAdapter adapter;

    public AppNameFilter(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        System.out.println("here is the final 0432 " + charSequence);
        FilterResults filterResults = new FilterResults();

        ArrayList<AppInfo> filteredList = new ArrayList<>();

        // A null or empty query returns a copy of the full original list.
        if (!(charSequence == null) && charSequence.length() != 0) {
            System.out.println("here is the final 0432  else " + charSequence + "  " + AppListAdapter.getDisplayList(adapter).size());
            charSequence = charSequence.toString().toLowerCase();
            for (int j = 0; j < AppListAdapter.getOriginalList(adapter).size(); j++) {
                System.out.println("here is the final dummy" + AppListAdapter.getOriginalList(adapter).size());
                // String.valueOf turns a null appName into "null", so such an entry matches a
                // query like "nu" rather than throwing.
                String name = String.valueOf(AppListAdapter.getOriginalList(adapter).get(j).appName).toLowerCase();
                if (name.startsWith(charSequence.toString())) {
                    // Copies appName, sizeText, sizeBytes, installDate, packageName and image into
                    // a new AppInfo, which leaves the original entries untouched.
                    AppInfo dummyDesc = new AppInfo();
                    dummyDesc.appName = AppListAdapter.getOriginalList(adapter).get(j).appName;
                    dummyDesc.sizeText = AppListAdapter.getOriginalList(adapter).get(j).sizeText;
                    dummyDesc.sizeBytes = AppListAdapter.getOriginalList(adapter).get(j).sizeBytes;
                    dummyDesc.installDate = AppListAdapter.getOriginalList(adapter).get(j).installDate;
                    dummyDesc.packageName = AppListAdapter.getOriginalList(adapter).get(j).packageName;
                    dummyDesc.image = AppListAdapter.getOriginalList(adapter).get(j).image;
                    filteredList.add(dummyDesc);
                    System.out.println("here is the final data " + filteredList.size());
                    // count and values are set only when a match is added. A query such as "zz"
                    // that matches nothing leaves values null and count 0.
                    filterResults.count = filteredList.size();
                    filterResults.values = filteredList;
                }
            }
        } else {
            System.out.println("here is the final 0432  if ");
            // Copies the original list so that structural changes to the published list do not
            // alter the original.
            ArrayList<AppInfo> fullList = new ArrayList<>(AppListAdapter.getOriginalList(adapter));
            filterResults.count = fullList.size();
            filterResults.values = fullList;
        }
        return filterResults;
    }


    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults1) {
        System.out.println("constraint " + charSequence);
        System.out.println("here if the final result value " + filterResults1.values);
        System.out.println("here is final  result count " + filterResults1.count);
        System.out.println("here is the final count " + filterResults1.count);
        int publishCount = filterResults1.count;
        // A query with no matches arrives here with values null and count 0. An empty query over
        // an empty original list has a non-null empty list instead, so it takes the else branch
        // and shows the list view.
        if (filterResults1.values == null && publishCount <= 0) {
            ((UpdateForDownLoadedApp) AppListAdapter.getContext(adapter)).emptyView.setVisibility(View.VISIBLE);
            (((UpdateForDownLoadedApp) AppListAdapter.getContext(adapter))).listView.setVisibility(View.GONE);
            AppListAdapter.getDisplayList(adapter).clear();
            adapter.notifyDataSetChanged();
            System.out.println("here is the final count array " + AppListAdapter.getDisplayList(adapter).size());
        } else {
            // The unchecked cast holds because performFiltering only ever stores an
            // ArrayList<AppInfo> in values.
            AppListAdapter.setFilteredList(adapter, (ArrayList<AppInfo>) filterResults1.values);
            adapter.replaceItems(AppListAdapter.getFilteredList(adapter));
            ((UpdateForDownLoadedApp) AppListAdapter.getContext(adapter)).emptyView.setVisibility(View.GONE);
            (((UpdateForDownLoadedApp) AppListAdapter.getContext(adapter))).listView.setVisibility(View.VISIBLE);
        }
    }
}
