package com.drasator.sharenow.softwareupdate;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.drasator.sharenow.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.engine.AdManager;
import app.softwareupdate.ui.AppInfo;
import app.softwareupdate.ui.AppListAdapter;
import app.softwareupdate.ui.AppNameComparator;
import app.softwareupdate.ui.AppNameIgnoreCaseComparator;
import app.softwareupdate.ui.AppNameSortComparator;
import app.softwareupdate.ui.AppPreferences;
import app.softwareupdate.ui.DateSortClickListener2;
import app.softwareupdate.ui.DownloadSortClickListener;
import app.softwareupdate.ui.FixUpdateFragment;
import app.softwareupdate.ui.SearchTextWatcher;
import app.softwareupdate.ui.SortClickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * One app list of the update checker, chosen by the "_data" extra: "Downloaded Apps" (the user's
 * apps), "System Apps", or "Update Found" / "_key_notification" (the apps the last check found an
 * update for; "Update Found" first runs the check in ScanPromptActivity unless a fresh result is
 * waiting). Rows open DownLoadAppDetails; the headers sort by name, size and date.
 */
public class UpdateForDownLoadedApp extends AppCompatActivity {

    /** Request code of the ScanPromptActivity check. */
    public static final int REQUEST_SCAN = 76;

    public String value;
    public AppPreferences preferences;
    public FirebaseAnalytics analytics;
    public AppListAdapter adapter;
    public ListView listView;
    public TextView emptyView;
    public EditText searchEdit;
    public TextView nameText, sizeText, dateText;
    public ImageView nameSortIcon, sizeSortIcon, dateSortIcon;
    /** Direction of the next name, date and size sort. */
    public boolean ascending, sortAscending, sizeSortToggle;
    public List<AppInfo> downloadedApps = new ArrayList<>();
    public List<AppInfo> systemApps = new ArrayList<>();
    /** The apps with a pending update, loaded from updatePackages. */
    public List<AppInfo> appInfos = new ArrayList<>();
    public ArrayList<String> updatePackages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_downloaded_apps);
        value = getIntent().getStringExtra("_data");
        if (value == null)
            value = "Update Found";
        preferences = new AppPreferences(this);
        analytics = FirebaseAnalytics.getInstance(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("_key_notification".equals(value) ? "Update Found" : value);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listView = findViewById(R.id.listdownloadedapp);
        emptyView = findViewById(R.id.noapps);
        searchEdit = findViewById(R.id.search_edit);
        nameText = findViewById(R.id.name);
        sizeText = findViewById(R.id.size);
        dateText = findViewById(R.id.date);
        nameSortIcon = findViewById(R.id.nameImg);
        sizeSortIcon = findViewById(R.id.sizeImg);
        dateSortIcon = findViewById(R.id.dateImg);
        findViewById(R.id.nameAsc_Des).setOnClickListener(new SortClickListener(this));
        findViewById(R.id.sizeAsc_Des).setOnClickListener(new DownloadSortClickListener(this));
        findViewById(R.id.dateAsc_Des).setOnClickListener(new DateSortClickListener2(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        View banner = AdManager.getInstance().getBannerView(this);
        if (banner != null)
            ((LinearLayout) findViewById(R.id.adsbanner)).addView(banner);

        if (value.equalsIgnoreCase("Update Found") && !preferences.getScanPrompt())
            startActivityForResult(new Intent(this, ScanPromptActivity.class), REQUEST_SCAN);
        else
            loadList();
    }

    /** (Re)loads the list this screen shows. */
    public void loadList() {
        if (value.equalsIgnoreCase("Downloaded Apps")) {
            new DownloadedAppsTask().execute();
        } else if (value.equalsIgnoreCase("System Apps")) {
            new SystemAppsTask().execute();
        } else {
            updatePackages = preferences.getUpdateList();
            preferences.setScanPrompt(false);
            new PendingUpdatesTask().execute();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the check, or after DownLoadAppDetails reports an uninstall ("data" = true).
        if (requestCode == REQUEST_SCAN || (requestCode == 74 && resultCode == RESULT_OK && data != null && data.hasExtra("data")))
            loadList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Row of an installed package, or null when it is not installed. */
    public static AppInfo toAppInfo(PackageManager pm, String packageName) {
        try {
            ApplicationInfo app = pm.getApplicationInfo(packageName, 0);
            AppInfo info = new AppInfo();
            info.packageName = packageName;
            info.appName = pm.getApplicationLabel(app);
            info.image = pm.getApplicationIcon(app);
            info.sizeBytes = app.publicSourceDir == null ? 0 : new File(app.publicSourceDir).length();
            info.sizeText = FixUpdateFragment.formatSize(info.sizeBytes);
            info.installTime = pm.getPackageInfo(packageName, 0).firstInstallTime;
            info.installDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date(info.installTime));
            return info;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Rows of the installed apps that are (system) or are not (user) part of the system. */
    public static List<AppInfo> loadInstalled(PackageManager pm, boolean system) {
        List<AppInfo> apps = new ArrayList<>();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            if (((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) == system) {
                AppInfo info = toAppInfo(pm, app.packageName);
                if (info != null)
                    apps.add(info);
            }
        }
        return apps;
    }

    public void showList(List<AppInfo> apps) {
        adapter = new AppListAdapter(this, apps, value, analytics);
        listView.setAdapter(adapter);
        listView.setVisibility(apps.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public class DownloadedAppsTask extends AsyncTask<Void, Void, List<AppInfo>> {
        @Override
        protected List<AppInfo> doInBackground(Void... voids) {
            return loadInstalled(getPackageManager(), false);
        }

        @Override
        protected void onPostExecute(List<AppInfo> apps) {
            downloadedApps.clear();
            downloadedApps.addAll(apps);
            Collections.sort(downloadedApps, new AppNameComparator(this));
            showList(downloadedApps);
        }
    }

    public class SystemAppsTask extends AsyncTask<Void, Void, List<AppInfo>> {
        @Override
        protected List<AppInfo> doInBackground(Void... voids) {
            return loadInstalled(getPackageManager(), true);
        }

        @Override
        protected void onPostExecute(List<AppInfo> apps) {
            systemApps.clear();
            systemApps.addAll(apps);
            Collections.sort(systemApps, new AppNameIgnoreCaseComparator(this));
            showList(systemApps);
        }
    }

    /** Loads updatePackages; packages no longer installed are dropped from the saved list. */
    public class PendingUpdatesTask extends AsyncTask<Void, Void, List<AppInfo>> {
        public final ArrayList<String> packages = new ArrayList<>(updatePackages);

        @Override
        protected List<AppInfo> doInBackground(Void... voids) {
            List<AppInfo> apps = new ArrayList<>();
            for (String packageName : packages) {
                AppInfo info = toAppInfo(getPackageManager(), packageName);
                if (info != null)
                    apps.add(info);
            }
            return apps;
        }

        @Override
        protected void onPostExecute(List<AppInfo> apps) {
            ArrayList<String> installed = new ArrayList<>();
            for (AppInfo app : apps)
                installed.add(app.packageName);
            preferences.saveUpdateList(installed);
            appInfos.clear();
            appInfos.addAll(apps);
            Collections.sort(appInfos, new AppNameSortComparator(this));
            showList(appInfos);
        }
    }

    /* Accessors the sort, search and filter listeners use. */

    public static AppListAdapter getAdapter(UpdateForDownLoadedApp screen) { return screen.adapter; }

    public static String getValue(UpdateForDownLoadedApp screen) { return screen.value; }

    public static String getType(UpdateForDownLoadedApp screen) { return screen.value; }

    public static String getSortType(UpdateForDownLoadedApp screen) { return screen.value; }

    public static List<AppInfo> getDownloadedApps(UpdateForDownLoadedApp screen) { return screen.downloadedApps; }

    public static List<AppInfo> getSystemApps(UpdateForDownLoadedApp screen) { return screen.systemApps; }

    public static List<AppInfo> getPendingApps(UpdateForDownLoadedApp screen) { return screen.appInfos; }

    public static List<AppInfo> getUpdateFoundApps(UpdateForDownLoadedApp screen) { return screen.appInfos; }

    public static List<AppInfo> getUpdateApps(UpdateForDownLoadedApp screen) { return screen.appInfos; }

    public static void setAppInfos(UpdateForDownLoadedApp screen, List<AppInfo> apps) { screen.appInfos = apps; }

    public static ArrayList<String> getUpdatePackages(UpdateForDownLoadedApp screen) { return screen.updatePackages; }

    public static void setUpdatePackages(UpdateForDownLoadedApp screen, ArrayList<String> packages) { screen.updatePackages = packages; }

    public static AppPreferences getPreferences(UpdateForDownLoadedApp screen) { return screen.preferences; }

    public static EditText getSearchEdit(UpdateForDownLoadedApp screen) { return screen.searchEdit; }
}
