/*
 * Shows details for one installed app, named by the launching intent's "PackageName" extra. In
 * onCreate it reads the icon, label, version, install date and APK size from PackageManager on the
 * main thread, then starts two AsyncTasks. One collects the app's permission groups into the
 * shared data and permissionGroupNames fields, then binds them to a list sized to fit its rows.
 * The other fetches a store page and compares the version text it finds with the installed version
 * to set the update button, status text and hint. Click, expand and collapse handling goes to
 * listener objects built with this activity, which reach its fields through the static accessors
 * at the end.
 */
package com.drasator.sharenow.softwareupdate;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.engine.AdManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasator.sharenow.R;

import app.dnd.DndPreferences;
import app.gallery.sections.FileUtils;
import app.softwareupdate.ui.DetailsClickListener;
import app.softwareupdate.ui.DetailsResetClickListener;
import app.softwareupdate.ui.ExpandToggleClickListener;
import app.softwareupdate.ui.LaunchAppClickListener;
import app.softwareupdate.ui.ListCollapseListener;
import app.softwareupdate.ui.ListExpandListener;
import app.softwareupdate.ui.StringListAdapter;
import app.softwareupdate.ui.UninstallClickListener;
import app.softwareupdate.ui.UpdateButtonListener;
import app.softwareupdate.ui.api.AppVersionRequest;

import java.io.File;
import java.io.PrintStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;

public class DownLoadAppDetails extends AppCompatActivity {
    /**
     * Keyed by permission group name and filled only by refreshPermissions; each key is also
     * appended to permissionGroupNames, so the map and the list always hold the same groups, with
     * the list keeping first-seen order for the adapter.
     */
    public final Map<String, PermissionGroupInfo> data = new HashMap<>();
    public final List<String> permissionGroupNames = new ArrayList<>();
    public ImageView imageView;
    public TextView name, installationDateText, apkSizeText, launchHintText;
    public Button uninstallButton, updateButton, launch, version;
    public PackageManager packageManager;
    /**
     * Stays null until refreshPermissions looks the package up; if that lookup fails, it keeps
     * whatever value it held before.
     */
    public PackageInfo packageInfo = null;
    public String packageName, type;
    public DndPreferences preference;
    public StringListAdapter permissionAdapter;
    public LinearLayout installationLayout, sizeLayout;
    public ListView permissionListView;
    public ExpandableListView expandableList;
    public ScrollView scrollView;
    public TextView statusText;
    public RelativeLayout clickableLayout;
    public ImageView downArrowImage, upArrowImage;
    /**
     * Nothing in this class sets it except setDataLoaded, so it starts false and is flipped only
     * through the accessor.
     */
    public boolean dataLoaded;
    public FirebaseAnalytics analytics;

    /**
     * Picks the unit by taking the base-1024 logarithm and truncating it, so 1536 bytes gives log
     * 1.06, unit index 1, and 1536 / 1024 prints as "1.5 KB". 1023 bytes gives index 0 and prints
     * "1,023 B". Zero or negative input returns "0" before any logarithm is taken, since log10 of
     * zero is negative infinity.
     */
    public static String formatSize(long j) {
        if (j <= 0) {
            return "0";
        }
        String[] strArr = new String[]{"B", "KB", "MB", "GB", "TB"};
        double d = (double) j;
        int log10 = (int) (Math.log10(d) / Math.log10(1024.0d));
        double pow = Math.pow(1024.0d, (double) log10);
        // The pattern keeps at most one decimal and adds grouping separators, so 1.55 MB prints
        // with a single fractional digit and whole values such as 2.0 print as "2".
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        return decimalFormat.format(d / pow) + " " + strArr[log10];
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloadedappdetails);
        AdManager.getInstance();
        analytics = FirebaseAnalytics.getInstance(this);
        // Every view must be bound before the listeners below are attached and before the tasks
        // start, because their callbacks write straight into these fields.
        installationLayout = findViewById(R.id.installation_linear);
        sizeLayout = findViewById(R.id.size_linear);
        preference = new DndPreferences(this);
        expandableList = findViewById(R.id.ExpandableList);
        scrollView = findViewById(R.id.scrollView);
        updateButton = findViewById(R.id.updateLunchButton);
        downArrowImage = findViewById(R.id.down_image);
        statusText = findViewById(R.id.textStatus);
        upArrowImage = findViewById(R.id.up_image);
        downArrowImage.setOnClickListener(new DetailsClickListener(this));
        upArrowImage.setOnClickListener(new DetailsResetClickListener(this));
        RelativeLayout adslayout = findViewById(R.id.ads_layout);
        // The banner is added only when FileUtils allows ads and AdManager actually returns a
        // view; otherwise the ads container stays empty.
        if (FileUtils.shouldShowAds(this)) {
            AdManager.getInstance();
            LinearLayout adsfreameLayout1 = findViewById(R.id.adsbanner_ractangle);
            View bannerView = AdManager.getInstance().getBannerView(this);
            if (bannerView != null)
                adsfreameLayout1.addView(bannerView);
        }
        /* for perimisson */
        permissionListView = findViewById(R.id.listViewPerimssion);
        clickableLayout = findViewById(R.id.relativeLayout);
        clickableLayout.setOnClickListener(new ExpandToggleClickListener(this));
        expandableList.setOnGroupExpandListener(new ListExpandListener(this));
        expandableList.setOnGroupCollapseListener(new ListCollapseListener(this));

        imageView = findViewById(R.id.appImageIcon1);
        name = findViewById(R.id.appName);
        version = findViewById(R.id.buttonVersion);
        installationDateText = findViewById(R.id.installationDate);
        apkSizeText = findViewById(R.id.apksize);
        launchHintText=findViewById(R.id.checklunchingtext);
        uninstallButton = findViewById(R.id.buttonUninstall);
        launch = findViewById(R.id.buttonLaunch);
        // The packageManager field must be set before PermissionLoadTask starts, because
        // refreshPermissions reads this field and not a local lookup.
        packageManager = getApplicationContext().getPackageManager();

        Intent intent = getIntent();
        // A missing extra leaves packageName null; each lookup below then catches nothing for
        // NameNotFoundException and may fail in another way, so callers are expected to always
        // pass it.
        packageName = intent.getStringExtra("PackageName");
        type = intent.getStringExtra("type");
        System.out.println("this is package " + packageName);
        // These calls run synchronously on the main thread. Each helper returns null when the
        // package is not found, which leaves that view empty or without an image.
        imageView.setImageDrawable(getPackageIcon(packageName));
        name.setText(getPackageName(packageName));
        version.setText(getPackageVersion(packageName));
        installationDateText.setText(getPackageDate(packageName));
        apkSizeText.setText(getPackageSize(packageName));
        getPackageData(packageName);
        // The two tasks run independently and may finish in either order; each writes to its own
        // set of views.
        new PermissionLoadTask().execute(); //for load permisson
        new StoreVersionTask().execute(); /*For play store versionName*/
        uninstallButton.setOnClickListener(new app.softwareupdate.ui.UninstallClickListener(this));
        launch.setOnClickListener(new app.softwareupdate.ui.LaunchAppClickListener(this));
        updateButton.setOnClickListener(new app.softwareupdate.ui.UpdateButtonListener(this));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("here is backpressed 123 ");

        // Two separate boolean flags are written to the shared preferences, each committed
        // synchronously, after the activity has already begun finishing through
        // super.onBackPressed().
        preference.editor.putBoolean("key_uninstall_boolean", true);
        preference.editor.commit();
        preference.editor.putBoolean("system_prefrence", true);
        preference.editor.commit();


    }


    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request code 75 is handled. If the package is still installed nothing changes; if
        // it is gone, the caller gets RESULT_OK with a "data" extra of true and this screen
        // closes, since its details no longer apply.
        if (i == 75) {
            boolean isPackageInstalled = isPackageInstalled(packageName, this);
            boolean isPackageInstalled1 = isPackageInstalled;
            if (isPackageInstalled1) {
                System.out.println("chcking inside if");
            } else {
                System.out.println("chcking inside else");
                Intent intent2 = new Intent();
                intent2.putExtra("data", true);
                setResult(RESULT_OK, intent2);
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id==android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Ads are torn down before the superclass destroy so that AdManager releases them while
        // the activity is still valid.
        AdManager.getInstance().destroyAds();
        super.onDestroy();
    }

    /*Get Version from the Play store*/
    private class StoreVersionTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            String newVersion = null;
            try {
                System.out.println("new version Button package name " +packageName);
                // The store URL for this package is passed through AppVersionRequest.storeUrl,
                // fetched with a 30-second timeout, and the version is taken as the text of the
                // element that follows the first div whose own text contains "Current Version". If
                // no such div exists, the selection is empty and the text is an empty string.
                newVersion = Jsoup.connect(AppVersionRequest.storeUrl(DownLoadAppDetails.this, "https://play.google.com/store/apps/details?id=" + packageName))
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select("div:containsOwn(Current Version)").next().text();
            } catch (Exception e) {
                System.out.println("Button Exception " + e);
                newVersion = null;
            }
            return newVersion;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            System.out.println("Button online " + onlineVersion);

            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                System.out.println("Button old version " +getPackageVersion(packageName));
                getPackageVersion(onlineVersion);
                System.out.println("Button new Version " + onlineVersion);

                try {
                    // If the installed version name is null, equals throws a NullPointerException,
                    // and the catch block below shows the same disabled, up-to-date state as a
                    // match. For example, installed "1.2.0" against store "1.2.1" takes the else
                    // branch; installed null with store "1.2.1" ends in the catch block.
                    if (getPackageVersion(packageName).equals(onlineVersion)) {
                        updateButton.setText(getApplicationContext().getResources().getString(R.string.buttonUpdatechange));
                        statusText.setText(onlineVersion);
                        updateButton.setClickable(false);
                        updateButton.setBackground(ContextCompat.getDrawable(DownLoadAppDetails.this, R.drawable.rounded_detail_page));
                        launchHintText.setText(getApplicationContext().getResources().getString(R.string.updateversion));
                        launchHintText.setTextColor(ContextCompat.getColor(DownLoadAppDetails.this,R.color.black));
                        System.out.println("Button lunch .....");

                    } else {
                        Animation myAnim = AnimationUtils.loadAnimation(DownLoadAppDetails.this, R.anim.button_shake);
                        // The shake is only set as the pending animation, and the button stays
                        // clickable in this branch, so UpdateButtonListener can react to taps.
                        updateButton.setAnimation(myAnim);
                        updateButton.setText(getApplicationContext().getResources().getString(R.string.buttonUpdate));
                        statusText.setText(onlineVersion);
                        launchHintText.setText(getApplicationContext().getResources().getString(R.string.updateversion));
                        launchHintText.setTextColor(getResources().getColor(R.color.black));
                        System.out.println("Button update  .....");
                    }
                } catch (Exception e) {
                    updateButton.setText(getApplicationContext().getResources().getString(R.string.buttonUpdatechange));
                    statusText.setText(onlineVersion);
                    updateButton.setClickable(false);
                    updateButton.setBackground(ContextCompat.getDrawable(DownLoadAppDetails.this, R.drawable.rounded_detail_page));
                    launchHintText.setText(getApplicationContext().getResources().getString(R.string.updateversion));
                    launchHintText.setTextColor(ContextCompat.getColor(DownLoadAppDetails.this,R.color.black));
                }

            } else {
                updateButton.setText(getApplicationContext().getResources().getString(R.string.buttonUpdatechange));
                statusText.setText(getApplicationContext().getResources().getString(R.string.findversion));
                launchHintText.setText(getApplicationContext().getResources().getString(R.string.updateversion));
                launchHintText.setTextColor(ContextCompat.getColor(DownLoadAppDetails.this,R.color.black));
                updateButton.setBackground(ContextCompat.getDrawable(DownLoadAppDetails.this, R.drawable.rounded_detail_page));
                updateButton.setClickable(false);

            }
            Log.d("update", "Current version " + packageName
                    + "playstore version " + onlineVersion);
        }
    }


    /**
     * A package counts as installed exactly when PackageManager can resolve its ApplicationInfo;
     * any other exception is not caught here.
     */
    public boolean isPackageInstalled(String packagename, Context context) {
        try {
            context.getPackageManager().getApplicationInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns null when the package cannot be found, so the ImageView ends up with no drawable.
     */
    public Drawable getPackageIcon(String packageName) {
        Drawable packageIcon = null;
        PackageManager packagemanager = getApplicationContext().getPackageManager();
        try {
            ApplicationInfo applicationInformation = packagemanager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            packageIcon = packagemanager.getApplicationIcon(applicationInformation);
            System.out.println("this is package name " + packageIcon);
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println(e);
        }
        return packageIcon;
    }

    /**
     * Overloads Context.getPackageName() by taking an argument. It returns the app's display
     * label, or null if the package is unknown.
     */
    public String getPackageName(String packageName) {
        String applicationName = null;
        PackageManager packagemanager = getApplicationContext().getPackageManager();
        try {
            ApplicationInfo applicationInformation = packagemanager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            applicationName = (String) packagemanager.getApplicationLabel(applicationInformation);
            System.out.println("this is package name " + applicationName);
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println(e);
        }
        return applicationName;
    }

    /**
     * Uses the activity's PackageManager rather than the local one it obtains. It returns null
     * both for an unknown package and for a package that declares no version name.
     */
    public final String getPackageVersion(String packageName) {
        String versionName = null;
        PackageManager packagemanager = getApplicationContext().getPackageManager();

        try {
            versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
            System.out.println("this is package version " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println(e);
        }

        return versionName;
    }

    /**
     * Uses the last-modified time of the installed APK file as the install date, formatted
     * day/month/year in the device's default time zone. If the file cannot be read, lastModified
     * gives 0 and the date shown is the epoch day.
     */
    private String getPackageDate(String packageName) {
        String lastModifiedDate = null;
        PackageManager packagemanager = getApplicationContext().getPackageManager();

        try {
            ApplicationInfo app = packagemanager.getApplicationInfo(packageName, 0);
            String filePath = app.sourceDir;
            long time = new File(filePath).lastModified();
            SimpleDateFormat simpledateformat = new SimpleDateFormat("dd/MM/yyyy");
            lastModifiedDate = simpledateformat.format(new Date(time));
            System.out.println("this is package name " + lastModifiedDate);
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println(e);
        }

        return lastModifiedDate;
    }

    private String getPackageSize(String packageName) {
        String SIZE = null;
        PackageManager packagemanager = getApplicationContext().getPackageManager();

        try {
            ApplicationInfo applicationInformation = packagemanager.getApplicationInfo(packageName, 0);
            // Measures only the public APK file at publicSourceDir. A file that cannot be read has
            // length 0, which formatSize turns into "0".
            File file = new File(applicationInformation.publicSourceDir);
            long length = file.length();
            SIZE = formatSize(length);

            System.out.println("this is package name " + SIZE);
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println(e);
        }

        return SIZE;
    }

    public void getPackageData(String packageName) {

        PackageManager packagemanager = getApplicationContext().getPackageManager();

        try {
            packagemanager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the background thread of PermissionLoadTask. Both collections are cleared first, so
     * repeated calls rebuild the list instead of appending to it.
     */
    public final void refreshPermissions(String packageName) {
        String str = packageName;
        StringBuilder sb = new StringBuilder();
        sb.append("size of array refresh ");
        sb.append(str);
        PrintStream printStream = System.out;
        printStream.println(sb.toString());
        data.clear();
        permissionGroupNames.clear();
        try {
            // The requestedPermissions array of the result is read next, so the flags passed here
            // must ask for permission data.
            packageInfo = packageManager.getPackageInfo(str, 4096);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            String[] strArr = packageInfo.requestedPermissions;
            if (strArr != null) {
                // A permission whose info or group cannot be resolved is skipped on its own; the
                // loop continues with the next one.
                for (String str2 : strArr) {
                    try {
                        PermissionInfo permissionInfo = packageManager.getPermissionInfo(str2, 128);
                        PermissionGroupInfo permissionGroupInfo = packageManager.getPermissionGroupInfo(permissionInfo.group, 128);
                        // A group is kept only if it resolves, is not already in the map and its
                        // label has no dot, so raw identifiers used as labels are dropped. For
                        // example, three requested permissions that share one group add that group
                        // once, at the position of the first of them.
                        if (permissionGroupInfo != null && !data.containsKey(permissionInfo.group) && !permissionGroupInfo.loadLabel(packageManager).toString().contains(".")) {
                            data.put(permissionInfo.group, permissionGroupInfo);
                            permissionGroupNames.add(permissionInfo.group);
                        }
                    } catch (PackageManager.NameNotFoundException e2) {
                        e2.printStackTrace();
                    }
                }
                StringBuilder sb2 = new StringBuilder();
                sb2.append("size of arrayList refresh ");
                sb2.append(permissionGroupNames);
                printStream.println(sb2.toString());
            }
        }
    }

    /**
     * Sets the list's height to the full height of its content: each row is built and measured
     * with an unspecified size, then the dividers between rows are added. Three 48-pixel rows with
     * a 1-pixel divider give 144 + 2 = 146 pixels. An empty adapter yields height 0, since max(0,
     * -1) adds no dividers.
     */
    public void adjustListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int i = 0;
            for (int i2 = 0; i2 < listAdapter.getCount(); i2++) {
                View view = listAdapter.getView(i2, null, listView);
                // Passing 0 for both measure specs means unspecified in each direction, so every
                // row reports its natural height, not one limited by the list.
                view.measure(0, 0);
                i += view.getMeasuredHeight();
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.height = i + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
            listView.setLayoutParams(layoutParams);
        }
    }

    /**
     * The background step fills the shared collections, and onPostExecute then binds them on the
     * main thread. The adapter is built only after the collections are complete, so it never sees
     * them half-filled.
     */
    private class PermissionLoadTask extends AsyncTask<Void, Void, Void> {
        private PermissionLoadTask() {
        }

        @Override
        public Void doInBackground(Void... voids) {
            refreshPermissions(packageName);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A new adapter replaces any previous one, and the height adjustment must follow
            // setAdapter because it measures rows through the adapter just attached.
            permissionAdapter = new StringListAdapter(DownLoadAppDetails.this, permissionGroupNames);
            permissionListView.setAdapter(permissionAdapter);
            adjustListViewHeight(permissionListView);
        }
    }

    /* Accessors the listener classes use. */

    public static LinearLayout getInstallationLayout(DownLoadAppDetails details) { return details.installationLayout; }

    public static LinearLayout getSizeLayout(DownLoadAppDetails details) { return details.sizeLayout; }

    public static RelativeLayout getClickableLayout(DownLoadAppDetails details) { return details.clickableLayout; }

    public static ListView getPermissionListView(DownLoadAppDetails details) { return details.permissionListView; }

    public static ScrollView getScrollView(DownLoadAppDetails details) { return details.scrollView; }

    public static StringListAdapter getPermissionAdapter(DownLoadAppDetails details) { return details.permissionAdapter; }

    public static FirebaseAnalytics getAnalytics(DownLoadAppDetails details) { return details.analytics; }

    /**
     * Reads the flag set through setDataLoaded; these accessors let the listener classes share
     * state with the activity without needing a reference to its views.
     */
    public static boolean isDataLoaded(DownLoadAppDetails details) { return details.dataLoaded; }

    public static void setDataLoaded(DownLoadAppDetails details, boolean loaded) { details.dataLoaded = loaded; }

    public static String getType(DownLoadAppDetails details) { return details.type; }

    public static DndPreferences getPreference(DownLoadAppDetails details) { return details.preference; }

    /**
     * A static overload, distinct from the instance method of the same name, that returns the
     * package being shown and not a label.
     */
    public static String getPackageName(DownLoadAppDetails details) { return details.packageName; }

    public static Button getUpdateButton(DownLoadAppDetails details) { return details.updateButton; }
}
