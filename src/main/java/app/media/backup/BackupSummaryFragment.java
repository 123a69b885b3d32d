/*
 * Lists the installed apps that are not system apps and copies the chosen APKs into the archive
 * folder on a background task. `LoadTask` fills `items`, `BackupAdapter` records choices by path,
 * and `archiveSelected` turns them into an `ArchiveTask`. Once copying finishes, the copies are
 * appended to the activity's `installedApps` list, `sharingEnabled` is set, and the choice is
 * cleared. `setApps` adds entries without duplicating any path already listed.
 */
package app.media.backup;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.BackupActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The "installed" tab of BackupActivity: the user's apps; the chosen ones are archived as APK
 * copies into BackupActivity.archivePath and handed to the archive tab.
 */
public class BackupSummaryFragment extends Fragment {
    public final List<BackupItem> items = new ArrayList<>();
    public BackupAdapter bucketListener;
    public TextView txt_nodata;
    public AsyncTask<Void, Void, ?> task;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.backup_fragment, container, false);
        txt_nodata = view.findViewById(R.id.txt_nodata);
        RecyclerView list = view.findViewById(R.id.backup_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        bucketListener = new BackupAdapter(getActivity(), items);
        list.setAdapter(bucketListener);
        Button backup = view.findViewById(R.id.backup_action);
        backup.setText(R.string.backup_now);
        backup.setOnClickListener(v -> archiveSelected());
        view.findViewById(R.id.backup_install).setVisibility(View.GONE);
        task = new LoadTask().execute();
        return view;
    }

    /** Installed apps that are not part of the system, sorted by name. */
    public static List<BackupItem> loadInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        List<BackupItem> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Apps flagged `FLAG_SYSTEM` and apps with no source path are skipped, so each row
            // points at an existing installed APK.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.sourceDir == null)
                continue;
            BackupItem item = new BackupItem();
            item.appName = String.valueOf(pm.getApplicationLabel(info));
            item.packageName = info.packageName;
            item.path = info.sourceDir;
            apps.add(item);
        }
        BackupFileFragment.sortByName(apps);
        return apps;
    }

    /** Adds the given apps that are not listed yet. */
    public void setApps(List<BackupItem> apps) {
        // Duplicates are found by comparing APK paths, so an app already listed by path is not
        // added twice.
        for (BackupItem app : apps) {
            boolean listed = false;
            for (BackupItem item : items)
                listed |= item.path.equals(app.path);
            if (!listed)
                items.add(app);
        }
        BackupFileFragment.sortByName(items);
        showItems();
    }

    public void showItems() {
        bucketListener.setItems(items);
        bucketListener.notifyDataSetChanged();
        txt_nodata.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Copies the chosen APKs into the archive folder, then lists the copies on the archive tab. */
    public void archiveSelected() {
        List<BackupItem> chosen = new ArrayList<>();
        // Walking `items` keeps list order. A chosen path no longer in `items` is ignored.
        for (BackupItem item : items)
            if (bucketListener.selected.contains(item.path))
                chosen.add(item);
        if (chosen.isEmpty()) {
            Toast.makeText(getContext(), R.string.choose_apps, Toast.LENGTH_SHORT).show();
            return;
        }
        // The new task replaces the stored reference, so `task` always names the most recently
        // started one.
        task = new ArchiveTask(chosen).execute();
    }

    /** Copies one APK; the archive is named after the app, e.g. "Maps.apk". */
    public static BackupItem archive(BackupItem app, File folder) throws IOException {
        // The result of `mkdirs` is not checked; if the folder cannot be made, opening the output
        // stream throws `IOException`.
        folder.mkdirs();
        // A '/' in the label would add a path segment, so "A/B" becomes "A B.apk". A file of that
        // name is overwritten.
        File target = new File(folder, app.appName.replace('/', ' ') + ".apk");
        try (InputStream in = new FileInputStream(app.path); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // `read` returns -1 at end of stream, which ends the loop; each pass writes only the
            // `n` bytes actually read.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        }
        BackupItem copy = new BackupItem();
        copy.appName = app.appName;
        copy.packageName = app.packageName;
        copy.path = target.getAbsolutePath();
        // The copy shares the same `Bitmap` reference. Its `size` field is left at 0.
        copy.thumbnail = app.thumbnail;
        return copy;
    }

    public class LoadTask extends AsyncTask<Void, Void, List<BackupItem>> {
        public final Context context = getActivity().getApplicationContext();

        @Override
        protected List<BackupItem> doInBackground(Void... voids) {
            return loadInstalled(context);
        }

        @Override
        protected void onPostExecute(List<BackupItem> apps) {
            if (!isAdded())
                return;
            // The list is cleared and refilled in place, because the adapter holds this same
            // object.
            items.clear();
            items.addAll(apps);
            showItems();
        }
    }

    public class ArchiveTask extends AsyncTask<Void, Void, List<BackupItem>> {
        public final List<BackupItem> chosen;

        public ArchiveTask(List<BackupItem> chosen) {
            this.chosen = chosen;
        }

        @Override
        protected List<BackupItem> doInBackground(Void... voids) {
            List<BackupItem> archived = new ArrayList<>();
            for (BackupItem app : chosen) {
                try {
                    // A failed copy is logged and skipped, so `archived` can hold fewer items than
                    // `chosen`; with 3 chosen and 1 failing, the toast reports 2.
                    archived.add(archive(app, new File(BackupActivity.archivePath)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return archived;
        }

        @Override
        protected void onPostExecute(List<BackupItem> archived) {
            if (!isAdded())
                return;
            BackupActivity activity = (BackupActivity) getActivity();
            // The archive tab merges these when it is next shown (BackupPagerListener).
            activity.installedApps.addAll(archived);
            // This flag is set even when every copy failed and `archived` is empty.
            activity.sharingEnabled = true;
            // Clearing the set and redrawing every row unticks all checkboxes after a backup.
            bucketListener.selected.clear();
            bucketListener.notifyDataSetChanged();
            Toast.makeText(activity, getString(R.string.backup_done, archived.size()), Toast.LENGTH_SHORT).show();
        }
    }
}
