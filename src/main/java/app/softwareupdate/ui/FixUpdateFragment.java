/*
 * Shows the apps named in the stored update list as rows with icon, name, size and install date,
 * sortable by name, size or date. Each onResume reads the package names from AppPreferences,
 * cancels any unfinished load, and either shows the empty view or starts AppLoadTask. The task
 * resolves each package through PackageManager in the background, then on the UI thread saves the
 * package-name list, sorts by name and installs a new AppListAdapter. The sort header listeners
 * reach the entries and adapter through the static accessors at the end.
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

public class FixUpdateFragment extends Fragment {
    public ListView listView;
    public List<AppInfo> appInfos;
    public AppListAdapter adapter;
    public ProgressDialog progress = null;
    public PackageManager packageManager = null;
    public ArrayList<String> appPackageNames;
    public AppLoadTask loadTask;
    public TextView noAppsView;
    public ArrayList<String> updateList;
    public Boolean dateSortToggle = false, sizeSortToggle = false,nameSortToggle=false;
    public String value = "";
    public FirebaseAnalytics analytics;
    public TextView nameSortText, sizeSortText, dateSortText;
    public ImageView nameSortIcon, sizeSortIcon, dateSortIcon;
    public RelativeLayout nameSortLayout, sizeSortLayout, dateSortLayout;
    public AppPreferences preference;

    /**
     * Picks the largest power of 1024 not above the value and prints at most one decimal; e.g.
     * 1536: log10(1536)/log10(1024) ≈ 1.06, so digitGroups is 1 and 1536/1024 gives "1.5 KB". Zero
     * or negative returns "0" with no unit, which also keeps log10 away from zero.
     */
    public static String formatSize(long bytes) {
        if (bytes <= 0) return "0";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fixupdate, container, false);
        packageManager = getContext().getPackageManager();
        preference = new AppPreferences(getContext());
        // getStringExtra returns null when the host intent has no "_data" extra; the value is
        // passed unchanged to AppListAdapter.
        value = getActivity().getIntent().getStringExtra("_data");
        System.out.println("here is the value " + value);
        analytics = FirebaseAnalytics.getInstance(getActivity());
        analytics.setCurrentScreen(getActivity(), "FixUpdateFragment", "FixUpdateFragment");
        listView = (ListView) view.findViewById(R.id.listdownloadedapp);
        noAppsView = (TextView) view.findViewById(R.id.noapps);
        appPackageNames = new ArrayList<>();
        dateSortText = (TextView) view.findViewById(R.id.date);
        nameSortText = (TextView) view.findViewById(R.id.name);
        sizeSortText = (TextView) view.findViewById(R.id.size);


        dateSortIcon = (ImageView) view.findViewById(R.id.dateImg);
        sizeSortIcon = (ImageView) view.findViewById(R.id.sizeImg);
        nameSortIcon = (ImageView) view.findViewById(R.id.nameImg);

        dateSortLayout = (RelativeLayout) view.findViewById(R.id.dateAsc_Des);
        sizeSortLayout = (RelativeLayout) view.findViewById(R.id.sizeAsc_Des);
        nameSortLayout = (RelativeLayout) view.findViewById(R.id.nameAsc_Des);
        // Each sort listener receives this fragment and works on it through the static accessors
        // below.
        nameSortLayout.setOnClickListener(new NameSortClickListener(this));
        sizeSortLayout.setOnClickListener(new SizeSortClickListener(this));
        dateSortLayout.setOnClickListener(new DateSortClickListener(this));

        return view;
    }

    @Override
    public void onDestroy() {
        // Cancelling an unfinished task means AsyncTask calls onCancelled instead of
        // onPostExecute, so no UI work runs against a destroyed fragment; the dialog is dismissed
        // so it does not outlive the screen.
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
        // new task shows its own.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            if (progress != null)
                progress.dismiss();
        }
        // Fresh lists each resume, so a reload starts empty instead of appending to the previous
        // pass's entries.
        appInfos = new ArrayList<>();
        appPackageNames = new ArrayList<>();
        updateList = preference.getUpdateList();
        // An empty stored list starts no task and shows the no-apps view instead.
        if (updateList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            noAppsView.setVisibility(View.GONE);
            loadTask = new AppLoadTask();
            loadTask.execute();
        } else {
            noAppsView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

    }

    class AppLoadTask extends AsyncTask<Void, Void, Void> {
        // Lists of the resume that started this task, so an older task never appends to newer ones.
        private final List<AppInfo> infos = appInfos;
        private final ArrayList<String> names = appPackageNames;

        @Override
        public void onPreExecute() {
            // The dialog is dismissed in onPostExecute only when the fragment is still attached;
            // otherwise onDestroy dismisses it.
            progress = ProgressDialog.show(getContext(), null, "Please Wait...");
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {

            // Each package is looked up on its own; any exception, such as NameNotFoundException
            // for an uninstalled package, skips only that package and keeps whatever was already
            // added for it.
            for (int i = 0; i < updateList.size(); i++) {
                AppInfo info = new AppInfo();
                try {


                    info.image = packageManager.getApplicationIcon(packageManager.getApplicationInfo(updateList.get(i), PackageManager.GET_META_DATA));
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(updateList.get(i), PackageManager.GET_META_DATA);
                    String appDetails = (String) packageManager.getApplicationLabel(appInfo);
                    System.out.println("data is App Name " + appDetails);

                    info.appName = appDetails;
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    //getting the size of the apk
                    ApplicationInfo app = packageManager.getApplicationInfo(updateList.get(i), 0);
                    if (app != null) {
                        long size = new File(app.publicSourceDir).length();
                        System.out.println("Size of APP " + size);
                        info.sizeBytes = size;
                        info.sizeText = formatSize(size);
                        info.packageName = updateList.get(i);
                        // The name is recorded before getPackageInfo, so a package that fails only
                        // that later lookup stays in names but gets no AppInfo entry.
                        names.add(updateList.get(i));
                    }
                    PackageInfo packInfo = packageManager.getPackageInfo(updateList.get(i), 0);

                    if (packInfo != null) {

                        // firstInstallTime is milliseconds since the epoch; the dd/MM/yyyy pattern
                        // formats it in the device's default time zone.
                        info.installTime = packInfo.firstInstallTime;

                        info.installDate = sdf.format(new Date(info.installTime));

                        String versionName = packInfo.versionName;


                    }
                    infos.add(info);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);

        }


        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Saves the fragment's current name list, which for the latest task is the one this
            // task filled, so packages that failed the early lookups drop out of the stored update
            // list.
            preference.saveUpdateList(appPackageNames);
            // Entries are sorted by name even if the fragment has since been detached; only the
            // view updates below depend on the attach check.
            Collections.sort(appInfos, new NameAscComparatorB(this));
            if (getActivity() != null && isAdded()) {
                // The name icon shows icon_sort_des and the name heading the accent colour, the
                // same state the date listener sets after an ascending sort.
                FixUpdateFragment.this.nameSortIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_des));
                FixUpdateFragment.this.sizeSortIcon.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
                FixUpdateFragment.this.dateSortIcon.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
                FixUpdateFragment.this.nameSortText.setTextColor(Color.parseColor("#17d7ef"));
                FixUpdateFragment.this.sizeSortText.setTextColor(Color.parseColor("#ffffff"));
                FixUpdateFragment.this.dateSortText.setTextColor(Color.parseColor("#ffffff"));
                // A new adapter wraps appInfos on every load; the sort listeners later reorder
                // that list through getAppInfos and refresh it through getAdapter.
                FixUpdateFragment.this.adapter = new AppListAdapter(getContext(), FixUpdateFragment.this.appInfos, FixUpdateFragment.this.value, FixUpdateFragment.this.analytics);

                listView.setAdapter(FixUpdateFragment.this.adapter);
                adapter.notifyDataSetChanged();
                progress.dismiss();
            }
        }
    }

    /* Accessors the sort listeners use. */

    public static String getValue(FixUpdateFragment fragment) { return fragment.value; }

    public static List<AppInfo> getAppInfos(FixUpdateFragment fragment) { return fragment.appInfos; }

    public static AppListAdapter getAdapter(FixUpdateFragment fragment) { return fragment.adapter; }
}
