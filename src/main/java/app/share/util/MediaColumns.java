/*
 * Column lists for MediaStore queries on audio, images, videos and generic files, passed as
 * projections so each cursor returns just these columns.
 */
package app.share.util;

import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Media;
import android.provider.MediaStore.Images;

public abstract class MediaColumns {

    /**
     * Cursor column indexes follow array order, so code reading columns by index breaks when
     * entries are added, removed or reordered.
     */
    public static String[] AUDIO_PROJECTION = new String[] {
            Media._ID,
            Media.TITLE,
            Media.DATA,
            Media.SIZE,
            Media.DATE_ADDED,
            Media.DATE_MODIFIED,
            Media.ARTIST,
            Media.DISPLAY_NAME,
            Media.DURATION,
            Media.MIME_TYPE,
            Media.ALBUM_ID,
    };

    /**
     * DATE_TAKEN and the BUCKET columns give each image its capture time and folder grouping.
     */
    public static String[] IMAGE_PROJECTION = new String[]{
            Images.Media._ID,
            Images.Media.DISPLAY_NAME,
            Images.Media.DATA,
            Images.Media.SIZE,
            Images.Media.DATE_TAKEN,
            Images.Media.MIME_TYPE,
            Images.Media.BUCKET_ID,
            Images.Media.DATE_ADDED,
            Images.Media.DATE_MODIFIED,
            Images.Media.BUCKET_DISPLAY_NAME
    };

    /**
     * Includes duration and bucket columns, so video rows carry length and folder grouping.
     */
    public static String[] VIDEO_PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
    };

    /**
     * Lists no _ID column, so rows from this projection carry no MediaStore id.
     */
    public static String[] FILE_PROJECTION = {
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DATA,//Uri
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.SIZE
    };
}
