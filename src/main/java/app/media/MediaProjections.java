/*
 * Column lists for MediaStore queries on audio, images, video and generic files.
 */
package app.media;

import android.provider.MediaStore;

public abstract class MediaProjections
{
  /**
   * A cursor from these projections returns columns in array order, so code that reads by fixed
   * index depends on this order.
   */
  public static String[] audioProjection = { "_id", "title", "_data", "_size", "date_added", "date_modified", "artist", "_display_name", "duration", "mime_type", "album_id" };
  public static String[] imageProjection = { "_id", "_display_name", "_data", "_size", "datetaken", "mime_type", "bucket_id" ,"date_added","date_modified", "bucket_display_name" };
  public static String[] videoProjection = { "_id", "_data", "_display_name", "_size", "duration", "datetaken", "date_added", "date_modified", "_data", "mime_type", "bucket_id", "bucket_display_name" };
  /**
   * Uses the MediaStore.Files.FileColumns constants rather than literal column names.
   */
  public static String[] fileProjection = {MediaStore.Files.FileColumns.TITLE, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.SIZE};
}
