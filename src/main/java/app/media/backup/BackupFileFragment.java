/*
 * Lists the APK files found in the archive folder, loading them on a background task and sorting
 * them by label. The `items` list is shared by reference with a `BackupAdapter`, which records
 * chosen paths. Those paths are shared through `BackupActivity.shareFiles` or handed one by one to
 * the package installer. When loading ends, the results are merged with any entries already in
 * `items`, matching by path.
 */
package app.media.backup;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The "restore" tab of BackupActivity: the APKs archived in BackupActivity.archivePath; the chosen
 * ones are shared or installed.
 */
public class BackupFileFragment extends Fragment {
    public final List<BackupItem> items = new ArrayList<>();
    public BackupAdapter bucketListener;
    public TextView txt_nodata;
    /**
     * The running loader is kept here so the fragment holds a reference to it.
     */
    public AsyncTask<Void, Void, ?> task;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.backup_fragment, container, false);
        txt_nodata = view.findViewById(R.id.txt_nodata);
        RecyclerView list = view.findViewById(R.id.backup_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        bucketListener = new BackupAdapter(getActivity(), items);
        list.setAdapter(bucketListener);
        Button share = view.findViewById(R.id.backup_action);
        share.setText(R.string.backup_share);
        share.setOnClickListener(v -> shareSelected());
        view.findViewById(R.id.backup_install).setOnClickListener(v -> installSelected());
        // Loading starts each time the view is created, and its result is dropped if the fragment
        // is no longer added.
        task = new LoadTask().execute();
        return view;
    }

    /**
     * Instance hook that the loader's merge uses; the order is case-insensitive by name.
     */
    public void sort(List<BackupItem> list) {
        sortByName(list);
    }

    public static void sortByName(List<BackupItem> list) {
        Collections.sort(list, (a, b) -> a.appName.compareToIgnoreCase(b.appName));
    }

    /** The archived APKs, named by the label the APK holds or else by the file name. */
    public static List<BackupItem> loadArchived(Context context) {
        List<BackupItem> archived = new ArrayList<>();
        // `listFiles` returns null when the folder is missing or cannot be read, which yields an
        // empty list.
        File[] files = new File(BackupActivity.archivePath).listFiles((dir, name) -> name.endsWith(".apk"));
        if (files == null)
            return archived;
        PackageManager pm = context.getPackageManager();
        for (File file : files) {
            BackupItem item = new BackupItem();
            item.path = file.getAbsolutePath();
            // Four characters are cut for ".apk", so "Maps.apk" becomes "Maps" until the APK's own
            // label replaces it.
            item.appName = file.getName().substring(0, file.getName().length() - 4);
            PackageInfo info = pm.getPackageArchiveInfo(item.path, 0);
            if (info != null && info.applicationInfo != null) {
                // Setting the source fields to the file lets `getApplicationLabel` read the label
                // from this APK's resources.
                info.applicationInfo.sourceDir = item.path;
                info.applicationInfo.publicSourceDir = item.path;
                item.appName = String.valueOf(pm.getApplicationLabel(info.applicationInfo));
                item.packageName = info.packageName;
            }
            archived.add(item);
        }
        sortByName(archived);
        return archived;
    }

    public List<String> chosenPaths() {
        // The paths are copied in the set's insertion order, that is, the order they were tapped.
        // An empty choice shows a hint and returns an empty list, so both actions then do nothing.
        List<String> paths = new ArrayList<>(bucketListener.selected);
        if (paths.isEmpty())
            Toast.makeText(getContext(), R.string.choose_apps, Toast.LENGTH_SHORT).show();
        return paths;
    }

    public void shareSelected() {
        List<String> paths = chosenPaths();
        if (!paths.isEmpty())
            ((BackupActivity) getActivity()).shareFiles(paths, null);
    }

    /** Hands each chosen APK to the package installer. */
    public void installSelected() {
        // One installer activity is started per chosen path, in choice order.
        for (String path : chosenPaths()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public class LoadTask extends AsyncTask<Void, Void, List<BackupItem>> {
        /**
         * Built on the main thread when the task is created; the application context is used so
         * the background work does not hold the activity.
         */
        public final Context context = getActivity().getApplicationContext();

        @Override
        protected List<BackupItem> doInBackground(Void... voids) {
            return loadArchived(context);
        }

        @Override
        protected void onPostExecute(List<BackupItem> archived) {
            if (!isAdded())
                return;
            // Archives made while loading may already have been merged in; keep one of each.
            for (BackupItem item : archived) {
                // Matching is by path. For example, with "/a/Maps.apk" already listed and a result
                // of Maps and Notes, only Notes is added.
                boolean listed = false;
                for (BackupItem old : items)
                    listed |= old.path.equals(item.path);
                if (!listed)
                    items.add(item);
            }
            sort(items);
            // `setItems` is given the same list the adapter already holds, and
            // `notifyDataSetChanged` redraws every row.
            bucketListener.setItems(items);
            bucketListener.notifyDataSetChanged();
            txt_nodata.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
