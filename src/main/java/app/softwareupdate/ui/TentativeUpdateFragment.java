/*
 * Fragment that lists the apps whose package names AppPreferences stores as the varies list. A
 * background task loads each app's icon, label, APK size and first install time. onCreateView
 * reads the mode string from the activity's "_data" extra, finds the views and attaches the three
 * sort listeners, which read and write this fragment's public fields. Each onResume cancels any
 * unfinished load, creates fresh lists and runs LoadAppsTask when stored packages exist. On
 * completion the task saves back only the packages it resolved, sorts them by name and installs a
 * new AppListAdapter.
 */
package app.softwareupdate.ui;

import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasator.sharenow.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TentativeUpdateFragment extends Fragment {
    /**
     * Shown in LoadAppsTask.onPreExecute. Dismissed after a load, in onDestroy, or when onResume
     * cancels a running load.
     */
    public ProgressDialog progress = null;
    public PackageManager packageManager = null;
    public TextView noAppsText;
    /**
     * Mode string used by the sort listeners, which re-sort only when it equals "Update Found",
     * ignoring case. Replaced in onCreateView, where a missing intent extra yields null.
     */
    public String value = "";
    /**
     * Replaced with a new list on every resume. LoadAppsTask fills it, and the sort listeners
     * later sort it in place.
     */
    public List<AppInfo> appInfos;
    public AppPreferences preference;
    /**
     * Package names read from the varies list on each resume; LoadAppsTask iterates over this
     * list.
     */
    public ArrayList<String> data;
    public AppListAdapter adapter;
    /**
     * Names of the packages PackageManager resolved during the current load. They are written back
     * as the varies list, so packages that cannot be found drop out of it.
     */
    public ArrayList<String> matchedPackages;
    public LoadAppsTask loadTask;
    public TextView dateText;
    public TextView sizeText;
    public TextView nameText;
    public FirebaseAnalytics analytics;
    public RelativeLayout dateSortLayout;
    public RelativeLayout nameSortLayout;
    public RelativeLayout sizeSortLayout;
    public ImageView dateSortIcon;
    public ImageView sizeSortIcon;
    public ImageView nameSortIcon;
    /**
     * Direction the next click on each header will apply. false means the next click sorts
     * descending, and all three start false.
     */
    public Boolean dateAscending = false;
    public Boolean sizeAscending = false;
    public Boolean nameAscending = false;
    public ListView listView;

    /**
     * Constructor
     */
    public TentativeUpdateFragment() {
    }

    /**
     * Converts a number of bytes to B, KB, MB, GB or TB.
     *
     * @param bytes - size in bytes
     * @return - returns formatted String.
     */
    public static String formatSize(long bytes) {
        // Zero and negative sizes return "0" with no unit.
        String size = "0";
        if (bytes > 0) {
            String[] units = {"B", "KB", "MB", "GB", "TB"};
            // digitGroups is the whole number of 1024 steps in bytes. For 1536,
            // log10(1536)/log10(1024) ≈ 1.06, which truncates to 1, so 1536/1024 = 1.5 is printed
            // as "1.5 KB". For 500 the result is 0, giving "500 B".
            int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024));
            // The pattern keeps at most one decimal place and groups thousands, using the default
            // locale's symbols.
            size = new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        }
        return size;
    }

    /**
     * @return returns the progress dialog.
     */
    ProgressDialog getProgress() {
        return progress;
    }

    /**
     * @return returns listView.
     */
    ListView getListView() {
        return listView;
    }

    /**
     * @return returns Data.
     */
    ArrayList<String> getSavedPackages() {
        return data;
    }

    /**
     * @return returns package manager.
     */
    PackageManager getPackageManager3() {
        return packageManager;
    }

    /**
     * @return returns Matched packages with details.
     */
    public ArrayList<String> getMatchedPackages() {
        return matchedPackages;
    }

    /**
     * @return returns App info details.
     */
    List getAppInfos() {
        return appInfos;
    }

    /**
     * @return returns App Preference details.
     */
    AppPreferences getPreferences() {
        return preference;
    }

    /**
     * @return returns App List adapter.
     */
    public AppListAdapter getAdapter() {
        return adapter;
    }

    /**
     * @return returns value.
     */
    public String getValue() {
        return value;
    }

    /**
     * @return returns Analytics.
     */
    FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    /**
     * Sets the progress dialog.
     */
    ProgressDialog setProgress(ProgressDialog dialog) {
        this.progress = dialog;
        return dialog;
    }

    /**
     * Sets the app list adapter.
     */
    AppListAdapter setAdapter3(AppListAdapter listAdapter) {
        this.adapter = listAdapter;
        return listAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tentaiveupdate, container, false);
        packageManager = getContext().getPackageManager();
        preference = new AppPreferences(getContext());
        value = getActivity().getIntent().getStringExtra("_data");
        System.out.println("here is the value " + value);
        listView = (ListView) v.findViewById(R.id.listdownloadedapp);
        noAppsText = (TextView) v.findViewById(R.id.noapps);
        matchedPackages = new ArrayList<>();
        dateText = (TextView) v.findViewById(R.id.date);
        nameText = (TextView) v.findViewById(R.id.name);
        sizeText = (TextView) v.findViewById(R.id.size);
        dateSortIcon = (ImageView) v.findViewById(R.id.dateImg);
        sizeSortIcon = (ImageView) v.findViewById(R.id.sizeImg);
        nameSortIcon = (ImageView) v.findViewById(R.id.nameImg);
        dateSortLayout = (RelativeLayout) v.findViewById(R.id.dateAsc_Des);
        sizeSortLayout = (RelativeLayout) v.findViewById(R.id.sizeAsc_Des);
        nameSortLayout = (RelativeLayout) v.findViewById(R.id.nameAsc_Des);
        // Each listener holds this fragment and changes its icons, labels, flags and list
        // directly.
        nameSortLayout.setOnClickListener(new NameSortListener(this));
        sizeSortLayout.setOnClickListener(new SizeSortListener(this));
        dateSortLayout.setOnClickListener(new DateSortListener(this));
        analytics = FirebaseAnalytics.getInstance(getActivity());
        analytics.setCurrentScreen(getActivity(), "TentaiveFragment", "TentativeFragment");
        return v;
    }

    @Override
    public void onDestroy() {
        // Before the fragment is destroyed, an unfinished load is cancelled with interruption
        // allowed and the dialog is dismissed.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
            loadTask.cancel(true);
        if (progress != null)
            progress.dismiss();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A load still running from an earlier resume is cancelled and its dialog closed before a
        // new load starts.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            if (progress != null)
                progress.dismiss();
        }
        // The lists must be replaced before the task is constructed, because LoadAppsTask captures
        // these references when it is created.
        appInfos = new ArrayList<>();
        matchedPackages = new ArrayList<>();
        data = preference.getVariesList();
        // With no stored packages nothing is loaded, and the no-apps text is shown instead of the
        // list.
        if (data.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            noAppsText.setVisibility(View.GONE);
            loadTask = new LoadAppsTask();
            loadTask.execute();
        } else {
            noAppsText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Class to load application details.
     */
    class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        // Lists of the resume that started this task, so an older task never appends to newer ones.
        private final List<AppInfo> infos = appInfos;
        private final ArrayList<String> names = matchedPackages;

        @Override
        protected void onPreExecute() {

            // The dialog is created on the UI thread before the background work and stored in the
            // progress field so it can be dismissed later.
            setProgress(ProgressDialog.show(getContext(), null, "Please Wait..."));
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Each saved package is handled on its own. If a lookup fails, for example because
            // PackageManager throws NameNotFoundException for a package that is no longer
            // installed, the error is printed and only that package is skipped.
            for (int i = 0; i < getSavedPackages().size(); i++) {
                AppInfo appInfoObj = new AppInfo();
                try {
                    appInfoObj.image = getPackageManager3().getApplicationIcon(getPackageManager3().getApplicationInfo(getSavedPackages().get(i), PackageManager.GET_META_DATA));
                    String appName = (String) getPackageManager3().getApplicationLabel(getPackageManager3().getApplicationInfo(getSavedPackages().get(i), PackageManager.GET_META_DATA));
                    System.out.println("data is App Name " + appName);
                    appInfoObj.appName = appName;
                    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                    ApplicationInfo ai = getPackageManager3().getApplicationInfo(getSavedPackages().get(i), 0);
                    if (ai != null) {
                        // The size is the byte length of the APK at publicSourceDir; formatSize
                        // turns it into display text.
                        File file = new File(ai.publicSourceDir);
                        Long appSize = file.length();
                        System.out.println("Size of APP " + appSize);
                        appInfoObj.sizeBytes = appSize;
                        appInfoObj.sizeText = formatSize(appSize);
                        appInfoObj.packageName = getSavedPackages().get(i);
                        // Only packages that resolve reach this point and are recorded in names,
                        // which onPostExecute saves back.
                        names.add(getSavedPackages().get(i));
                        System.out.println("package name is here " + getSavedPackages().get(i));
                    }

                    PackageInfo packageInfo = getPackageManager3().getPackageInfo(getSavedPackages().get(i), 0);


                    if (packageInfo != null) {
                        // firstInstallTime is in epoch milliseconds. It is formatted as
                        // day/month/year for display and also kept raw for date sorting.
                        appInfoObj.installTime = packageInfo.firstInstallTime;
                        appInfoObj.installDate = df.format(new Date(appInfoObj.installTime));
                        String version = packageInfo.versionName;
                        System.out.println("this is version name " + version);

                    }
                    // An entry is added only when every lookup above finished without throwing.
                    infos.add(appInfoObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // The stored varies list is replaced with the packages that resolved. Keys beyond the
            // new count stay in storage but are no longer read.
            getPreferences().saveVariesList(getMatchedPackages());
            // Sorted by name ascending, which is why the name header gets the highlight and the
            // descending icon below while nameAscending stays false.
            Collections.sort(appInfos, new LoadedNameComparator(this));
            // View work is skipped when the fragment has no host, because getResources and
            // getContext need one. In that case the dialog is not dismissed here.
            if (getActivity() != null && isAdded()) {
                nameSortIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_des));
                sizeSortIcon.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
                dateSortIcon.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));

                nameText.setTextColor(Color.parseColor("#17d7ef"));
                sizeText.setTextColor(Color.parseColor("#ffffff"));
                dateText.setTextColor(Color.parseColor("#ffffff"));
                // A new adapter is built over the same appInfos list that the sort listeners later
                // reorder, together with the mode string and the analytics instance.
                setAdapter3(new AppListAdapter(getContext(), getAppInfos(), getValue(), getAnalytics()));
                getListView().setAdapter(getAdapter());
                getAdapter().notifyDataSetChanged();
                getProgress().dismiss();
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled() {

            super.onCancelled();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }
}
