package f.p.a.loader;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapLruCache
  extends LruCache<String, Bitmap>
{
  /**
   * maxSize uses the same unit as sizeOf, so callers pass a byte budget.
   */
  public BitmapLruCache(ThumbnailLoader loader, int maxSize)
  {
    super(maxSize);
  }

  // size in bytes, counting four bytes per pixel
  @Override
  public int sizeOf(String key, Bitmap bitmap)
  {
    int height = bitmap.getHeight();
    return bitmap.getWidth() * height * 4;
  }
}
