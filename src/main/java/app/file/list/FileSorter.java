package app.file.list;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;

/**
 * Thumbnails of the explorer's grid, kept by file while the folder is shown (the most recent
 * 100).
 */
public class FileSorter {

    private final LruCache<File, Bitmap> bitmaps = new LruCache<>(100);

    public Bitmap get(File file) {
        return bitmaps.get(file);
    }

    public void put(File file, Bitmap bitmap) {
        bitmaps.put(file, bitmap);
    }
}
