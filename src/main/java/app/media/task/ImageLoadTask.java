package app.media.task;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import app.share.util.DateFormats;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Decodes the image file given to execute at about the requested size and shows it; a missing or
 * undecodable file shows the default resource instead.
 */
public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

    public final WeakReference<ImageView> imageRef;
    public final int size;
    public final int defaultRes;

    public ImageLoadTask(Context context, ImageView imageView, int size, int defaultRes) {
        this.imageRef = new WeakReference<>(imageView);
        this.size = size;
        this.defaultRes = defaultRes;
    }

    /**
     * The launcher icon of an installed package, or null when it is not installed.
     */
    public static Drawable loadIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public Bitmap doInBackground(String... paths) {
        String path = paths.length > 0 ? paths[0] : null;
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return DateFormats.decodeFile(new File(path), Math.max(size, 1));
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        ImageView imageView = imageRef.get();
        if (imageView == null) {
            return;
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(defaultRes);
        }
    }
}
