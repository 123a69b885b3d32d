package app.file.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.drasator.sharenow.R;

import app.share.core.media.helpers.ThumbnailProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The rows of one folder in the file explorer. A tap goes to the listening screen
 * (FileOpenClickListener); a long press selects or unselects the row.
 */
public class FileBrowserFragment extends FileListAdapter {

    /** Order the screen wants the rows in. */
    public Comparator<File> sorter;

    /** The screen that shows these rows. */
    public Fragment listener;

    /** Rows long-pressed for an action, in the order they were picked. */
    public final Set<File> selected = new LinkedHashSet<>();

    public FileBrowserFragment(Context context, List<File> files, ThumbnailProvider thumbnailProvider) {
        super(context, R.layout.list_item_file, files, thumbnailProvider);
    }

    public FileBrowserFragment(Context context, ThumbnailProvider thumbnailProvider) {
        this(context, new ArrayList<File>(), thumbnailProvider);
    }

    /** Picks or drops a row; the screen's menu then shows what can be done with the pick. */
    public void toggle(File file) {
        if (!selected.remove(file)) {
            selected.add(file);
        }
        notifyDataSetChanged();
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).invalidateOptionsMenu();
        }
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        View row = super.getView(pos, view, parent);
        final File file = (File) getItem(pos);
        row.setActivated(selected.contains(file));
        row.setOnClickListener(new FileOpenClickListener(this, file));
        row.setOnLongClickListener(v -> {
            toggle(file);
            return true;
        });
        return row;
    }
}
