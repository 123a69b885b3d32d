/*
 * Holds the shared ThumbnailLoader that ImageLoadTask creates lazily.
 */
package f.p.a.loader;

public class LoaderHolder
{
  public static LoaderHolder instance;
  public ThumbnailLoader loader;
}
