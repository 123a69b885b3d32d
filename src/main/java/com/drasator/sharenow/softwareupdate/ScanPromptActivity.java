package com.drasator.sharenow.softwareupdate;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drasator.sharenow.R;

import app.softwareupdate.ui.AppPreferences;
import app.softwareupdate.ui.ScanResultListener;
import app.softwareupdate.ui.api.AppVersionRequest;

import java.util.ArrayList;

/**
 * Shows "checking" while the store versions of the user's apps are looked up, then saves the
 * apps with an update (update list) and those the store names no version for (varies list), and
 * closes (ScanResultListener).
 */
public class ScanPromptActivity extends AppCompatActivity {

    public AppPreferences preference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_prompt);
        preference = new AppPreferences(this);

        ArrayList<String> packages = new ArrayList<>();
        ArrayList<String> installedVersions = new ArrayList<>();
        PackageManager pm = getPackageManager();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                continue;
            try {
                PackageInfo info = pm.getPackageInfo(app.packageName, 0);
                packages.add(app.packageName);
                installedVersions.add(String.valueOf(info.versionName));
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // The listener pairs the reply with installedVersions by index.
        AppVersionRequest.request(this, packages, 0,
                new ScanResultListener(new ArrayList(), installedVersions, new ArrayList(), this));
    }

    public static AppPreferences getPreference(ScanPromptActivity activity) {
        return activity.preference;
    }
}
