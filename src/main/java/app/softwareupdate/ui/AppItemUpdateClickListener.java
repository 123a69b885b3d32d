/*
 * Handles the update action of one AppListAdapter row in the same way as the launch listener. It
 * logs analytics by type, opens DownLoadAppDetails for the row's package with request code 74 when
 * online, and shows a toast otherwise. It then always calls the adapter's ad manager showFullAds.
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
 * @purpose (Adapter app item update click listener)
 */
public class AppItemUpdateClickListener implements View.OnClickListener {

    public final AppListAdapter adapter;
    public final int position;

    public AppItemUpdateClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Logs the same event names as AppItemLaunchClickListener, so analytics cannot tell the
        // two clicks apart.
        if (AppListAdapter.getType(adapter).equalsIgnoreCase("Update Found")) {
            Analytics.logEvent(AppListAdapter.getContext(adapter), "AN_PendingUpdate_UpdateNow");
        } else if (AppListAdapter.getType(adapter).equalsIgnoreCase("Downloaded Apps")) {
            Analytics.logEvent(AppListAdapter.getContext(adapter), "AN_DownloadedApps_UpdateNow");

        } else if (AppListAdapter.getType(adapter).equalsIgnoreCase("System Apps")) {
            Analytics.logEvent(AppListAdapter.getContext(adapter), "AN_SystemApps_UpdateNow");
        }

        if (AppListAdapter.isNetworkConnected(adapter)) {
            Intent intentIn = new Intent(AppListAdapter.getContext(adapter), DownLoadAppDetails.class);
            intentIn.putExtra("PackageName", AppListAdapter.getDisplayList(adapter).get(position).packageName);
            intentIn.putExtra("type", AppListAdapter.getType(adapter));
            System.out.println("package name is here " + (AppListAdapter.getDisplayList(adapter).get(position).packageName));

            ((Activity) AppListAdapter.getContext(adapter)).startActivityForResult(intentIn, 74);
        } else {
            Toast.makeText(AppListAdapter.getContext(adapter), R.string.internetConnetion, Toast.LENGTH_SHORT).show();
        }
        // Runs after both branches, so showFullAds is called whether or not the details screen was
        // opened; false is passed as its second argument.
        AppListAdapter.getAdManager(adapter).showFullAds((Activity) AppListAdapter.getContext(adapter), false);
    }
}
