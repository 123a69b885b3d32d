/*
 * Folder browser whose views are built in code: a horizontal breadcrumb row above a list. It has
 * two modes: the storage roots (currentDirectory null, a single "/" crumb) or one folder's
 * entries. openFolder reloads the list synchronously and rebuilds every crumb from the start
 * folder, or the storage root above the folder, down to that folder. Inside ChangeStorage,
 * openFolder also writes the folder's path there, and showStorageRoots clears it. goBack and the
 * crumbs move between levels only through these two methods.
 */
package app.files.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drasator.sharenow.activity.ChangeStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Folder browser: a breadcrumb row from the starting folder to the current one, and the current
 * folder's entries, folders first, by name. With no "directory" argument it starts at the storage
 * roots. Inside ChangeStorage the folder shown is the path that screen returns.
 */
public class FilesFragment extends Fragment {

    /** One child per level; more than one means the list is below its starting folder. */
    public LinearLayout ll_breadcrum;
    /**
     * Emptied and refilled on every change of level.
     */
    public ArrayAdapter<File> listAdapter;
    /** The "directory" argument, or null when the list starts at the storage roots. */
    public File startDirectory;
    /** Null while the storage roots are shown. */
    public File currentDirectory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        ll_breadcrum = new LinearLayout(context);
        scroll.addView(ll_breadcrum);
        root.addView(scroll);
        ListView list = new ListView(context);
        listAdapter = new ArrayAdapter<File>(context, android.R.layout.simple_list_item_1, new ArrayList<File>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView text = (TextView) super.getView(position, convertView, parent);
                File file = getItem(position);
                // At the roots each row shows its full path; inside a folder only the entry's name
                // is shown.
                text.setText(currentDirectory == null ? file.getAbsolutePath() : file.getName());
                return text;
            }
        };
        list.setAdapter(listAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = listAdapter.getItem(position);
                // Taps on files are ignored; only folders open.
                if (file.isDirectory()) {
                    openFolder(file);
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // With a directory argument, navigation never goes above that folder (see goBack); without
        // one, browsing starts at the roots.
        String directory = getArguments() == null ? null : getArguments().getString("directory");
        if (directory != null) {
            startDirectory = new File(directory);
            openFolder(startDirectory);
        } else {
            showStorageRoots();
        }
        return root;
    }

    /** Internal storage first, then each removable volume, as the folder above its Android/ dir. */
    public List<File> getStorageRoots() {
        // The set drops a root that appears twice, because File.equals compares paths and the
        // primary volume is usually reported by both sources.
        LinkedHashSet<File> roots = new LinkedHashSet<>();
        roots.add(Environment.getExternalStorageDirectory());
        // getExternalFilesDirs gives this app's files folder on each volume, and an entry can be
        // null for a volume that is not mounted.
        for (File dir : requireContext().getExternalFilesDirs(null)) {
            if (dir != null) {
                String path = dir.getAbsolutePath();
                int index = path.indexOf("/Android/");
                // For example, /storage/ABCD-1234/Android/data/pkg/files is cut to
                // /storage/ABCD-1234. A path with no "/Android/" after its first character is kept
                // whole.
                roots.add(index > 0 ? new File(path.substring(0, index)) : dir);
            }
        }
        return new ArrayList<>(roots);
    }

    public void showStorageRoots() {
        currentDirectory = null;
        listAdapter.clear();
        listAdapter.addAll(getStorageRoots());
        ll_breadcrum.removeAllViews();
        addCrumb("/", null);
        if (getActivity() instanceof ChangeStorage) {
            ((ChangeStorage) getActivity()).path = null;
        }
    }

    public void openFolder(File folder) {
        currentDirectory = folder;
        File[] entries = folder.listFiles();
        // listFiles returns null when the folder cannot be read, and an empty list is shown then.
        List<File> files = entries == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(entries));
        // Folders come before files, and within each group names compare ignoring case: [b.txt,
        // Docs, a.png] becomes [Docs, a.png, b.txt].
        Collections.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
        listAdapter.clear();
        listAdapter.addAll(files);
        ll_breadcrum.removeAllViews();
        List<File> levels = new ArrayList<>();
        // If rootOf finds no root, top is null and the walk below goes all the way up to the
        // filesystem root.
        File top = startDirectory != null ? startDirectory : rootOf(folder);
        // Parents are inserted at the front, so levels run from top down. For example, top
        // /storage/emulated/0 and folder .../0/DCIM/Camera give [0, DCIM, Camera].
        for (File f = folder; f != null; f = f.getParentFile()) {
            levels.add(0, f);
            if (f.equals(top)) {
                break;
            }
        }
        // The "/" crumb back to the roots list exists only when there is no start folder.
        if (startDirectory == null) {
            addCrumb("/", null);
        }
        for (File level : levels) {
            // The filesystem root "/" has an empty name, so its path is used as its label.
            addCrumb(level.getName().isEmpty() ? level.getPath() : level.getName(), level);
        }
        if (getActivity() instanceof ChangeStorage) {
            ((ChangeStorage) getActivity()).path = folder.getAbsolutePath();
        }
    }

    /** Up one level; does nothing at the starting folder or at the storage roots. */
    public void goBack() {
        // Nothing happens at the roots list or at the start folder.
        if (currentDirectory == null || currentDirectory.equals(startDirectory)) {
            return;
        }
        // Going up from a storage root shows the roots list instead of that root's real parent
        // directory.
        if (startDirectory == null && getStorageRoots().contains(currentDirectory)) {
            showStorageRoots();
        } else if (currentDirectory.getParentFile() != null) {
            openFolder(currentDirectory.getParentFile());
        }
    }

    /**
     * Returns the first root, in getStorageRoots order, whose path is a string prefix of the
     * folder's path, or null when none matches.
     */
    public File rootOf(File folder) {
        for (File root : getStorageRoots()) {
            if (folder.getAbsolutePath().startsWith(root.getAbsolutePath())) {
                return root;
            }
        }
        return null;
    }

    public void addCrumb(String label, File folder) {
        TextView crumb = new TextView(requireContext());
        // For example, a folder named DCIM gets the label "DCIM >".
        crumb.setText(label + " >");
        crumb.setPadding(12, 12, 12, 12);
        // Each crumb keeps its own folder; null stands for the roots list.
        crumb.setOnClickListener(v -> {
            if (folder == null) {
                showStorageRoots();
            } else {
                openFolder(folder);
            }
        });
        ll_breadcrum.addView(crumb);
    }
}
