/*
 * Click handler that logs an analytics event chosen by the screen's type, then opens the shown
 * app's launch activity through the package manager.
 */
package app.softwareupdate.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.drasator.sharenow.softwareupdate.DownLoadAppDetails;

import app.analytics.Analytics;

public class LaunchAppClickListener implements View.OnClickListener {

    private final DownLoadAppDetails details;
    public LaunchAppClickListener(DownLoadAppDetails details) {

        this.details = details;
    }

    @Override
    public void onClick(View v) {
        // Type matching ignores case. A null type, or one matching none of the three values, logs
        // nothing but still tries the launch.
        if(DownLoadAppDetails.getType(details) !=  null) {
            if (DownLoadAppDetails.getType(details).equalsIgnoreCase("Update Found")) {
                Analytics.logEvent(details, "AN_PendingUpdate_UpdateNow_Launch");
            } else if(DownLoadAppDetails.getType(details).equalsIgnoreCase("Downloaded Apps")){
                Analytics.logEvent(details, "AN_DownloadedApps_UpdateNow_Launch");
            } else if(DownLoadAppDetails.getType(details).equalsIgnoreCase("System Apps")){
                Analytics.logEvent(details, "AN_SystemApps_UpdateNow_Launch");
            }
        }
        PackageManager manager = details.getPackageManager();
        try {
            Intent i = manager.getLaunchIntentForPackage(DownLoadAppDetails.getPackageName(details));
            // getLaunchIntentForPackage returns null when the package has no launchable activity.
            // Throwing NameNotFoundException sends that case to the same catch, so the click
            // starts nothing.
            if (i == null) {
                throw new PackageManager.NameNotFoundException();
            }
            details.startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {

        }
        System.out.println("Button ready to lunch");
    }
}
