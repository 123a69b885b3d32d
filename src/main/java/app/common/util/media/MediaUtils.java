package app.common.util.media;

import android.graphics.Bitmap;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.Locale;

/**
 * Small media helpers for the status screens.
 */
public final class MediaUtils {

    private MediaUtils() {
    }

    /** True when the file name ends with the extension (".jpg", ".mp4", ...), ignoring case. */
    public static boolean hasExtension(File file, String extension) {
        return file != null && file.getName().toLowerCase(Locale.ROOT).endsWith(extension.toLowerCase(Locale.ROOT));
    }

    /** Wraps a thumbnail as a drawable, cut to a circle when asked. A null bitmap gives an empty drawable. */
    public static RoundedBitmapDrawable createThumbnailDrawable(Fragment fragment, Bitmap bitmap, boolean circular) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(fragment.getResources(), bitmap);
        if (circular && bitmap != null) {
            drawable.setCircular(true);
        }
        return drawable;
    }
}
