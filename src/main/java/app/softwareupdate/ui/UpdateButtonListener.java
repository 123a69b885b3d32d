package app.softwareupdate.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.drasator.sharenow.softwareupdate.DownLoadAppDetails;

import app.analytics.Analytics;

/**
 * @purpose (Update button listener)
 */
public class UpdateButtonListener implements View.OnClickListener {

    public final DownLoadAppDetails details;

    public UpdateButtonListener(DownLoadAppDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        Bundle params = new Bundle();
        params.putInt("download_btn_launch", v.getId());
        // A null type logs nothing; otherwise matching ignores case, and a type outside the three
        // labels also logs nothing.
        if (DownLoadAppDetails.getType(details) != null) {
            if (DownLoadAppDetails.getType(details).equalsIgnoreCase("Update Found")) {
                Analytics.logEvent(details, "AN_PendingUpdate_UpdateNow_Update");
            } else {
                if (DownLoadAppDetails.getType(details).equalsIgnoreCase("Downloaded Apps")) {
                    Analytics.logEvent(details, "AN_DownloadedApps_UpdateNow_Update");
                } else if (DownLoadAppDetails.getType(details).equalsIgnoreCase("System Apps")) {
                    Analytics.logEvent(details, "AN_SystemApps_UpdateNow_Update");
                }
            }
        }

        DownLoadAppDetails.getUpdateButton(details).getText().equals("NoUpdate");
        DownLoadAppDetails.getUpdateButton(details).getText().equals("null");


        if (DownLoadAppDetails.getUpdateButton(details).getText().equals("Update")) {

            String appPackageName = DownLoadAppDetails.getPackageName(details);
            try {
                details.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                details.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
    }
}
