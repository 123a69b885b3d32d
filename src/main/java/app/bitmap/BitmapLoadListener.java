package app.bitmap;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * Told by BitmapLoadTask when every URL has been fetched.
 */
public interface BitmapLoadListener {

    /** Maps each URL that could be fetched to its bitmap. */
    void onBitmapsLoaded(Map<String, Bitmap> bitmaps);
}
