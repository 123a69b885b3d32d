/*
 * Responds to edits in the search box of an UpdateForDownLoadedApp screen. A non-empty query is
 * passed to the adapter's filter. Clearing the box instead logs an analytics event and reloads the
 * full list for the current mode ("Downloaded Apps", "System Apps" or "Update Found") by starting
 * the matching background task. It then shows the list and hides the empty view.
 */
package app.softwareupdate.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.drasator.sharenow.softwareupdate.UpdateForDownLoadedApp;

import app.analytics.Analytics;

import java.util.ArrayList;

public class SearchTextWatcher implements TextWatcher {

    private final UpdateForDownLoadedApp app;

    /**
     * Constructor
     */
    public SearchTextWatcher(UpdateForDownLoadedApp downloadedApp) {
        this.app = downloadedApp;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The catch is empty, so any failure, including a null mode value, ends the method
        // silently without changing visibility.
        try {

            if (UpdateForDownLoadedApp.getSearchEdit(app).getText().toString().length() == 0) {

                if (UpdateForDownLoadedApp.getValue(app).equalsIgnoreCase("Downloaded Apps")) {
                    Analytics.logEvent(app, "AN_DownloadedApps_SearchApp");
                    // The current list is emptied before the reload task is started.
                    UpdateForDownLoadedApp.getDownloadedApps(app).clear();
                    app.new DownloadedAppsTask().execute(new Void[0]);
                } else if (UpdateForDownLoadedApp.getValue(app).equalsIgnoreCase("System Apps")) {
                    Analytics.logEvent(app, "AN_SystemApps_Search");
                    UpdateForDownLoadedApp.getSystemApps(app).clear();
                    app.new SystemAppsTask().execute(new Void[0]);
                } else if (UpdateForDownLoadedApp.getValue(app).equalsIgnoreCase("Update Found")) {
                    Analytics.logEvent(app, "AN_PendingUpdate_SearchApp");
                    // The "Update Found" mode reloads from the package names saved through
                    // AppPreferences.saveUpdateList. The task runs only when that stored list is
                    // non-empty, and the scan prompt flag is cleared first.
                    UpdateForDownLoadedApp.setAppInfos(app, new ArrayList());
                    UpdateForDownLoadedApp.setUpdatePackages(app, UpdateForDownLoadedApp.getPreferences(app).getUpdateList());
                    if (UpdateForDownLoadedApp.getUpdatePackages(app) != null && UpdateForDownLoadedApp.getUpdatePackages(app).size() > 0) {
                        UpdateForDownLoadedApp.getPreferences(app).setScanPrompt(false);
                        app.new PendingUpdatesTask().execute(new Void[0]);
                    }
                }

                // These lines run for any mode string, including one that matches none of the
                // three branches.
                app.listView.setVisibility(View.VISIBLE);
                app.emptyView.setVisibility(View.GONE);
            } else {

                // The filter receives the full query text on every change.
                UpdateForDownLoadedApp.getAdapter(app).getFilter().filter(s.toString());

            }
        } catch (Exception e) {

        }


    }
}
