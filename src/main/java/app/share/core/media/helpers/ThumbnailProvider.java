package app.share.core.media.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.LruCache;

import app.share.util.FileUtils;

import java.io.File;

/**
 * App-wide thumbnail helper, made once by the application (ShareAllApplication.getDbHelper).
 */
public class ThumbnailProvider {

    public final Context context;
    private final LruCache<String, Bitmap> cache = new LruCache<>(64);

    public ThumbnailProvider(Context context) {
        this.context = context;
    }

    /**
     * A small picture of the file: a scaled-down image, a video frame, or else the icon of its
     * type. Results are kept in a small cache by path.
     */
    public Bitmap getThumbnail(File file) {
        String key = file.getAbsolutePath() + ":" + file.lastModified();
        Bitmap bitmap = cache.get(key);
        if (bitmap != null) {
            return bitmap;
        }
        int type = FileUtils.getMediaType(file);
        if (type == FileUtils.FILE_TYPE_PICTURE) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } else if (type == FileUtils.FILE_TYPE_VIDEO) {
            bitmap = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), FileUtils.getCategoryIcon(type));
        }
        if (bitmap != null) {
            cache.put(key, bitmap);
        }
        return bitmap;
    }
}
