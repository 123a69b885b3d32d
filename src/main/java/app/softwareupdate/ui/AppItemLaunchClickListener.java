/*
 * Handles a click on one AppListAdapter row. It logs an analytics event chosen by the adapter's
 * type, then opens DownLoadAppDetails for that row's package with request code 74 if the network
 * is up, or shows a short no-connection toast if it is not.
 */
package app.softwareupdate.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drasator.sharenow.R;
import com.drasator.sharenow.softwareupdate.DownLoadAppDetails;

import app.analytics.Analytics;

/**
 * @purpose (Adapter app item launch listener)
 */
public class AppItemLaunchClickListener implements View.OnClickListener {

    public final AppListAdapter adapter;
    public final int position;

    public AppItemLaunchClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Matching ignores case; a type that matches none of the three labels logs no event.
        if (AppListAdapter.getType(adapter).equalsIgnoreCase("Update Found")) {
            Analytics.logEvent(AppListAdapter.getContext(adapter), "AN_PendingUpdate_UpdateNow");
        } else if (AppListAdapter.getType(adapter).equalsIgnoreCase("Downloaded Apps")) {
            Analytics.logEvent(AppListAdapter.getContext(adapter), "AN_DownloadedApps_UpdateNow");

        } else if (AppListAdapter.getType(adapter).equalsIgnoreCase("System Apps")) {
            Analytics.logEvent(AppListAdapter.getContext(adapter), "AN_SystemApps_UpdateNow");
        }

        if (AppListAdapter.isNetworkConnected(adapter)) {
            // The adapter's context must be an Activity, because it is cast to one to start the
            // details screen for a result.
            Intent intentIn = new Intent(AppListAdapter.getContext(adapter), DownLoadAppDetails.class);
            // position is fixed when the listener is built, so it must still be a valid index into
            // the display list at click time.
            intentIn.putExtra("PackageName", AppListAdapter.getDisplayList(adapter).get(position).packageName);
            intentIn.putExtra("type", AppListAdapter.getType(adapter));
            System.out.println("package name is here " + (AppListAdapter.getDisplayList(adapter).get(position).packageName));
            ((Activity) AppListAdapter.getContext(adapter)).startActivityForResult(intentIn, 74);
        } else {
            Toast.makeText(AppListAdapter.getContext(adapter), R.string.internetConnetion, Toast.LENGTH_SHORT).show();
        }
    }
}
