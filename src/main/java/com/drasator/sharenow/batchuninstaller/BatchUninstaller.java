/*
 * Loads installed apps in the background, shows them in a checkable list and uninstalls the chosen
 * ones through the system uninstall screen, one prompt at a time. The selected set holds package
 * names across reloads. uninstallSelected copies that set into a queue, and each return to
 * onActivityResult starts the next prompt until the queue is empty. LoadTask then reloads the list
 * and drops packages that are gone from the selection. Sorting keeps one comparator in order,
 * which is applied again after every load.
 */
package com.drasator.sharenow.batchuninstaller;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.drasator.sharenow.R;
import com.drasator.sharenow.softwareupdate.UpdateForDownLoadedApp;

import app.softwareupdate.ui.AppInfo;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the user's apps with size and install date, sorts them by name, size or date (a second
 * tap on a header reverses the order) and asks the system to uninstall the chosen ones, one
 * after another.
 */
public class BatchUninstaller extends AppCompatActivity {

    /**
     * Request code that routes each uninstall prompt's return to uninstallNext.
     */
    public static final int REQUEST_UNINSTALL = 77;

    public final List<AppInfo> apps = new ArrayList<>();
    /** Package names of the chosen apps. */
    public final Set<String> selected = new LinkedHashSet<>();
    /** Chosen packages whose uninstall prompt is still to come. */
    public final ArrayDeque<String> queue = new ArrayDeque<>();
    public ListView listView;
    public TextView emptyView;
    public AppsAdapter adapter;
    /**
     * The current comparator, applied again by LoadTask; it starts as name order, with sortColumn
     * set to the name header.
     */
    public Comparator<AppInfo> order = byName();
    public int sortColumn = R.id.sort_name;

    public static Comparator<AppInfo> byName() {
        return (a, b) -> a.appName.toString().compareToIgnoreCase(b.appName.toString());
    }

    public static Comparator<AppInfo> bySize() {
        return (a, b) -> Long.compare(a.sizeBytes, b.sizeBytes);
    }

    public static Comparator<AppInfo> byDate() {
        return (a, b) -> Long.compare(a.installTime, b.installTime);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.batch_uninstaller);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listView = findViewById(R.id.uninstall_list);
        emptyView = findViewById(R.id.noapps);
        adapter = new AppsAdapter();
        listView.setAdapter(adapter);
        findViewById(R.id.sort_name).setOnClickListener(v -> sortBy(v.getId(), byName()));
        findViewById(R.id.sort_size).setOnClickListener(v -> sortBy(v.getId(), bySize()));
        findViewById(R.id.sort_date).setOnClickListener(v -> sortBy(v.getId(), byDate()));
        findViewById(R.id.uninstall_button).setOnClickListener(v -> uninstallSelected());
        new LoadTask().execute();
    }

    /** Sorts by the column; the same column again reverses the order. */
    public void sortBy(int column, Comparator<AppInfo> comparator) {
        // Because sortColumn starts at the name header, the first tap on name reverses the list to
        // Z-A. Tapping size after that sorts small to large, and tapping size again sorts large to
        // small.
        order = column == sortColumn ? order.reversed() : comparator;
        sortColumn = column;
        Collections.sort(apps, order);
        adapter.notifyDataSetChanged();
    }

    public void uninstallSelected() {
        if (selected.isEmpty()) {
            Toast.makeText(this, R.string.choose_apps, Toast.LENGTH_SHORT).show();
            return;
        }
        // The queue is refilled in the order the apps were chosen, because the set is a
        // LinkedHashSet; anything left from an earlier run is dropped first.
        queue.clear();
        queue.addAll(selected);
        uninstallNext();
    }

    public void uninstallNext() {
        // poll returns null on an empty queue, which ends the run.
        String packageName = queue.poll();
        if (packageName != null) {
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
            startActivityForResult(intent, REQUEST_UNINSTALL);
        } else {
            // With nothing left, the list reloads, so removed apps disappear and leave the
            // selection.
            new LoadTask().execute();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The next prompt follows whatever the user did, so cancelling one uninstall does not stop
        // the rest.
        if (requestCode == REQUEST_UNINSTALL)
            uninstallNext();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class LoadTask extends AsyncTask<Void, Void, List<AppInfo>> {
        @Override
        protected List<AppInfo> doInBackground(Void... voids) {
            // Reading the installed packages runs on a background thread; the result is applied on
            // the main thread in onPostExecute.
            return UpdateForDownLoadedApp.loadInstalled(getPackageManager(), false);
        }

        @Override
        protected void onPostExecute(List<AppInfo> installed) {
            apps.clear();
            apps.addAll(installed);
            // The current order, including a reversed one, is kept across reloads.
            Collections.sort(apps, order);
            // Apps that are gone are no longer chosen.
            Set<String> present = new LinkedHashSet<>();
            for (AppInfo app : apps)
                present.add(app.packageName);
            // For example, if three apps were chosen and two were uninstalled, only the remaining
            // one stays selected.
            selected.retainAll(present);
            adapter.notifyDataSetChanged();
            // An empty result swaps the list for the empty view.
            listView.setVisibility(apps.isEmpty() ? View.GONE : View.VISIBLE);
            emptyView.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public class AppsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public AppInfo getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused when possible, so every field, the check state and the click handler
            // are set again for the app at this position.
            View row = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.batch_uninstall_item, parent, false);
            AppInfo app = apps.get(position);
            ((ImageView) row.findViewById(R.id.app_icon)).setImageDrawable(app.image);
            ((TextView) row.findViewById(R.id.app_name)).setText(app.appName);
            ((TextView) row.findViewById(R.id.app_size)).setText(app.sizeText);
            ((TextView) row.findViewById(R.id.app_date)).setText(app.installDate);
            CheckBox check = row.findViewById(R.id.app_check);
            check.setChecked(selected.contains(app.packageName));
            row.setOnClickListener(v -> {
                // remove returns false when the package was not chosen, and it is then added, so
                // one tap toggles the choice.
                if (!selected.remove(app.packageName))
                    selected.add(app.packageName);
                // The checkbox is redrawn from the set, which stays the single source of the
                // choice.
                check.setChecked(selected.contains(app.packageName));
            });
            return row;
        }
    }
}
