/*
 * Swaps the generic icon that FolderAdapter puts on picture rows for a thumbnail of the file
 * itself. Each getView call first lets the base class build or recycle the row. It then looks the
 * file up in the LRU cache passed in, decodes it with StoragePaths.loadBitmap on a miss and stores
 * the result, so later binds of the same file skip decoding.
 */
package app.media.folder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drasator.sharenow.R;

import app.file.list.StoragePaths;
import app.share.core.media.helpers.ThumbnailProvider;
import app.share.util.FileUtils;

import java.io.File;
import java.util.List;

/**
 * The folder list of a media folder: picture files show a thumbnail of themselves, kept in the
 * shared cache.
 */
public class ThumbnailFolderAdapter extends FolderAdapter {

    public final ThumbnailCache cache;

    public ThumbnailFolderAdapter(Context context, List<File> files, ThumbnailCache cache, ThumbnailProvider thumbnailProvider) {
        super(context, files, thumbnailProvider);
        this.cache = cache;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        view = super.getView(pos, view, parent);
        File file = (File) getItem(pos);
        if (FileUtils.getMediaType(file) == FileUtils.FILE_TYPE_PICTURE) {
            Bitmap bitmap = cache.get(file);
            // Decoding runs on the thread calling getView. A null from loadBitmap is not cached,
            // so that file is tried again on its next bind.
            if (bitmap == null) {
                bitmap = StoragePaths.loadBitmap(file);
                if (bitmap != null) {
                    cache.put(file, bitmap);
                }
            }
            // With no bitmap, the icon the base row set stays in place.
            if (bitmap != null) {
                ((ImageView) view.findViewById(R.id.imgFileIcon)).setImageBitmap(bitmap);
            }
        }
        return view;
    }
}
