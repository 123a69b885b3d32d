package app.media.folder;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;

/**
 * Picture thumbnails of the explorer's media folders, by file, up to 4 MB.
 */
public class ThumbnailCache extends LruCache<File, Bitmap> {

    public ThumbnailCache() {
        super(4 * 1024 * 1024);
    }

    @Override
    protected int sizeOf(File key, Bitmap value) {
        return value.getByteCount();
    }
}
