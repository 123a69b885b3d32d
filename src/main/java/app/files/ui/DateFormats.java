/*
 * Browses storage folder by folder for the send screen. onViewCreated resets the breadcrumb row to
 * the start folder and opens it. openFolder records currentDirectory and starts a ListFilesTask.
 * The static setAdapter and the showMessage and showError methods then put a listing or a message
 * on screen. Tapping a folder row adds a crumb that carries the folder as its tag and then opens
 * that folder; goBack clicks the second-last crumb. Which files are selected lives in
 * SendActivity; this fragment only forwards taps and asks it.
 */
package app.files.ui;

import android.os.AsyncTask;
import android.os.Bundle;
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

import com.drasator.sharenow.R;
import com.drasator.sharenow.ShareAllApplication;
import com.drasator.sharenow.activity.SendActivity;

import java.io.File;
import java.util.List;

import app.gallery.sections.FileInfo;
import app.media.folder.FolderAdapter;
import app.media.folder.ThumbnailCache;

/**
 * The files page: browses the storage folder by folder under a row of breadcrumbs. Tapping a
 * folder opens it and adds its crumb, tapping a crumb goes back to it, tapping a file selects it
 * for sending. The start folder is the "directory" argument, else the explorer's start folder.
 */
public class DateFormats extends Fragment {

    /**
     * itemClickListener maps a tapped position to this list, so its order must match the rows
     * shown.
     */
    public List<File> files;
    public File currentDirectory;
    public ListFilesTask listTask;
    public ThumbnailCache thumbnailCache;
    public LinearLayout ll_breadcrum;
    public HorizontalScrollView scrollView;
    public ListView listView;
    public TextView messageView;
    public ArrayAdapter listAdapter;
    /**
     * Used as long as no adapter with its own click listener has been set through setAdapter.
     */
    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onFileClick(files.get(position), view);
        }
    };

    public static LinearLayout getBreadcrumbLayout(DateFormats fragment) {
        return fragment.ll_breadcrum;
    }

    public static HorizontalScrollView getScrollView(DateFormats fragment) {
        return fragment.scrollView;
    }

    public static AdapterView.OnItemClickListener getItemClickListener(DateFormats fragment) {
        return fragment.itemClickListener;
    }

    /** Shows a folder's listing. */
    public static void setAdapter(DateFormats fragment, FolderAdapter adapter) {
        fragment.listAdapter = adapter;
        fragment.listView.setAdapter(adapter);
        // The adapter's own clickListener replaces the list's item handler each time a listing is
        // shown.
        fragment.listView.setOnItemClickListener(adapter.clickListener);
        fragment.listView.setVisibility(View.VISIBLE);
        fragment.messageView.setVisibility(View.GONE);
    }

    public ShareAllApplication getApplication() {
        return (ShareAllApplication) getActivity().getApplication();
    }

    /** The explorer settings: start folder, sort order (position) and view type (depth). */
    public FileInfo getPreferences() {
        return getApplication().getExplorerPrefs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_folder_browser, container, false);
        ll_breadcrum = view.findViewById(R.id.ll_breadcrum);
        scrollView = view.findViewById(R.id.hsv_breadcrum);
        listView = view.findViewById(R.id.list_files);
        messageView = view.findViewById(R.id.txt_folder_message);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getArguments() is null when the fragment was created without a bundle.
        String directory = getArguments() != null ? getArguments().getString("directory") : null;
        File start = directory != null ? new File(directory) : getPreferences().file;
        // Clears the trail, so the start folder becomes the first crumb and gets the storage_root
        // label.
        ll_breadcrum.removeAllViews();
        addBreadcrumb(start);
        openFolder(start);
    }

    /** Lists a folder in the background; the result replaces the shown list. */
    public void openFolder(File dir) {
        // cancel(true) also interrupts the old task, and AsyncTask skips onPostExecute for a
        // cancelled task, so a slow older listing cannot replace the newer one.
        if (listTask != null) {
            listTask.cancel(true);
        }
        currentDirectory = dir;
        listTask = new ListFilesTask(this);
        listTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, dir);
    }

    /** Goes up to the previous breadcrumb; false when already at the first one. */
    public boolean goBack() {
        // Crumbs run from the start folder to the current one, so the second-last is the parent
        // level. For example, with [root, DCIM, Camera] the count is 3 and child 1 (DCIM) is
        // clicked, which goes through its own BreadcrumbClickListener.
        int count = ll_breadcrum.getChildCount();
        if (count < 2) {
            return false;
        }
        ll_breadcrum.getChildAt(count - 2).performClick();
        return true;
    }

    public final void addBreadcrumb(File dir) {
        TextView crumb = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_breadcrumb, ll_breadcrum, false);
        // Only the first crumb shows the storage_root text; every later crumb shows its folder's
        // name.
        crumb.setText(ll_breadcrum.getChildCount() == 0 ? getString(R.string.storage_root) : dir.getName());
        // The tag is how the crumb's click listener knows which folder to return to.
        crumb.setTag(dir);
        crumb.setOnClickListener(new BreadcrumbClickListener(this));
        ll_breadcrum.addView(crumb);
        // Posted, so the scroll runs after the new crumb has been laid out and the row's full
        // width is known.
        scrollView.post(new ScrollToEndRunnable(this));
    }

    /** A folder opens; a file is selected for sending (or dropped again). */
    public final void onFileClick(File file, View row) {
        if (file.isDirectory()) {
            addBreadcrumb(file);
            openFolder(file);
        } else if (getActivity() instanceof SendActivity) {
            SendActivity activity = (SendActivity) getActivity();
            // The row animates only when add returns true, but the list is redrawn either way so
            // that the row shows the new selection state.
            if (activity.add(file.getAbsolutePath(), file)) {
                activity.animate(row);
            }
            listAdapter.notifyDataSetChanged();
        }
    }

    public boolean isSelected(File file) {
        return getActivity() instanceof SendActivity && ((SendActivity) getActivity()).isFileSelected(file);
    }

    public void showMessage(int resId) {
        showError(getString(resId));
    }

    /**
     * One view serves both messages and errors; showing text hides the list until setAdapter makes
     * it visible again.
     */
    public void showError(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }
}
