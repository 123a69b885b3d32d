/*
 * Shows a folder's files as grid tiles by swapping in a grid layout, while keeping the parent's
 * row binding (selection highlight, tap and long press). For each image file it starts a
 * FileThumbnailTask on the thread pool with the tile's icon view and the shared FileSorter.
 */
package app.file.list;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drasator.sharenow.R;

import app.filetype.FileType;
import app.share.core.media.helpers.ThumbnailProvider;
import app.storage.MediaStorage;

import java.io.File;
import java.util.List;

/**
 * The rows of a folder as a grid of tiles; image tiles show the picture itself, loaded in the
 * background and kept in the cache.
 */
public class FileGridAdapter extends FileBrowserFragment {

    /**
     * Passed to every FileThumbnailTask this adapter starts; it comes from outside, so the caller
     * decides how long it lives.
     */
    public final FileSorter cache;

    public FileGridAdapter(Context context, List<File> files, FileSorter cache, ThumbnailProvider thumbnailProvider) {
        super(context, files, thumbnailProvider);
        this.cache = cache;
    }

    @Override
    public int getLayoutResId(int pos) {
        return R.layout.grid_item_file;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        View tile = super.getView(pos, view, parent);
        File file = (File) getItem(pos);
        // The isFile check comes first, so folders never reach MediaStorage.typeOf; other tiles
        // stay as super.getView bound them.
        if (file.isFile() && MediaStorage.typeOf(file) == FileType.TYPE_IMAGE) {
            ImageView icon = tile.findViewById(R.id.imgFileIcon);
            // THREAD_POOL_EXECUTOR lets several tiles load at once instead of queuing on
            // AsyncTask's serial default executor.
            new FileThumbnailTask(icon, cache).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new File[]{file});
        }
        return tile;
    }
}
