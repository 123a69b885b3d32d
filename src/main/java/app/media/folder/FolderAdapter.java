package app.media.folder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.drasator.sharenow.R;

import app.file.list.FileListAdapter;
import app.files.ui.DateFormats;
import app.share.core.media.helpers.ThumbnailProvider;
import app.share.main.media.fonts.FontApplier;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the file explorer's folder list. A row whose file is chosen for sending shows the
 * check overlay; taps go to clickListener.
 */
public class FolderAdapter extends FileListAdapter {

    public AdapterView.OnItemClickListener clickListener;
    public DateFormats callback;
    public FontApplier storageHelper;

    public FolderAdapter(Context context, List<File> files, ThumbnailProvider thumbnailProvider) {
        super(context, R.layout.list_item_file, files, thumbnailProvider);
    }

    /** An empty list, shown when a folder could not be read. */
    public FolderAdapter(Context context, ThumbnailProvider thumbnailProvider) {
        this(context, new ArrayList<File>(), thumbnailProvider);
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        boolean fresh = view == null;
        view = super.getView(pos, view, parent);
        if (fresh && storageHelper != null) {
            storageHelper.applyTo(view);
        }
        View check = view.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
        if (check != null) {
            boolean selected = callback != null && callback.isSelected((File) getItem(pos));
            check.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
        return view;
    }
}
