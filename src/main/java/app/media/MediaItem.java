/*
 * Bucket entry holding an id, title, path and item count, identified solely by mediaId.
 */
package app.media;

public class MediaItem
{
  public String path = null;
  public String title;
  public int mediaId;
  public int itemCount;

  public MediaItem(int mediaId, String title, String path, boolean paramBoolean2)
  {
    this.mediaId = mediaId;
    this.title = (title == null ? "" : title);
    this.path = path;


  }

  /**
   * Equality and hash use only mediaId, so two items with the same id but different paths count as
   * one in a HashSet.
   */
  @Override
  public boolean equals(Object paramObject)
  {
    if (!(paramObject instanceof MediaItem)) {
      return false;
    }
    MediaItem localMediaItem = (MediaItem)paramObject;
    return this.mediaId == localMediaItem.mediaId;
  }

  @Override
  public int hashCode()
  {
    return this.mediaId;
  }
}
