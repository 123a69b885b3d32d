/*
 * Binds a video thumbnail to an ImageView from a shared bitmap cache and starts a ThumbnailTask
 * for missing entries. The background step only passes the path through, so the work is in
 * onPostExecute: it shows the cached bitmap, or else a video placeholder and, unless skipCache is
 * set or the path is already pending, starts a ThumbnailTask bound to the host's adapter. Both
 * constructors lazily create one ThumbnailLoader kept in LoaderHolder.
 */
package f.p.a.loader;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.resources.DrawableRes;
import app.media.ui.AppDetailActivity;
import app.media.ui.SearchActivity;
import app.share.ui.VideoBucketFragment;
import app.share.ui.VideoGridFragment;

import com.evdadex.share.activity.ReceivedFilesActivityNew;

import java.lang.ref.WeakReference;

public class ImageLoadTask extends BaseTask<String, Integer, String>
{
  /**
   * Each constructor reassigns this from the holder, so after the first task it names the loader
   * kept in LoaderHolder.
   */
  public static ThumbnailLoader sharedLoader;
  public Activity activity;
  /**
   * Held weakly so a discarded view can be collected before the task completes; onPostExecute then
   * does nothing.
   */
  public final WeakReference<ImageView> imageRef;
  public Fragment fragment;
  public int position;
  public boolean skipCache;
  public int size;

  public ImageLoadTask(Activity activity, ImageView view, boolean skipCache, int size, int position)
  {
    this.imageRef = new WeakReference(view);
    this.activity = activity;
    this.size = size;
    this.skipCache = skipCache;
    this.position = position;

    int memClass = ((ActivityManager)activity.getSystemService("activity")).getMemoryClass();
    // The cache budget in bytes is one eighth of the memory class, which is in megabytes: 256
    // gives 256 * 1024 * 1024 / 8 = 33554432 bytes. With sizeOf counting four bytes a pixel, that
    // fits 209 thumbnails of 200 by 200 at 160000 bytes each.
    memClass = memClass * 1024 * 1024 / 8;
    if (LoaderHolder.instance == null) {
      LoaderHolder.instance = new LoaderHolder();
    }
    sharedLoader = LoaderHolder.instance.loader;
    // Only the first task creates the loader, so its size fixes the thumbnail size for every later
    // task.
    if (sharedLoader == null) {
      sharedLoader = new ThumbnailLoader(memClass, this.size, this.size);
      LoaderHolder.instance.loader = sharedLoader;
    }
  }

  public ImageLoadTask(Fragment fragment, ImageView imageView, boolean ignoreCaching, int size, int index)
  {
    this.imageRef = new WeakReference(imageView);
    this.fragment = fragment;
    this.size = size;
    this.skipCache = ignoreCaching;
    this.position = index;

    int memClass = ((ActivityManager)fragment.getActivity().getSystemService("activity")).getMemoryClass();
    memClass = memClass * 1024 * 1024 / 8;
    if (LoaderHolder.instance == null) {
      LoaderHolder.instance = new LoaderHolder();
    }
    sharedLoader = LoaderHolder.instance.loader;
    if (sharedLoader == null) {
      sharedLoader = new ThumbnailLoader(memClass, this.size, this.size);
      LoaderHolder.instance.loader = sharedLoader;
    }
  }

  /**
   * Returns the path unchanged; the executor round trip only defers the binding to the handler's
   * thread.
   */
  public String doInBackground(String[] params)
  {
    return params[0];
  }

  public void onPostExecute(String path)
  {
    ImageView imageView = this.imageRef.get();
    if (imageView == null) {
      return;
    }
    Bitmap bitmap;
    // The fragment branch is tested first; each constructor sets only one of fragment and
    // activity.
    if (this.fragment != null)
    {
      ThumbnailLoader loader = sharedLoader;
      bitmap = loader.cache.get(path);
      if (bitmap != null) {
        imageView.setImageBitmap(bitmap);
      } else {
        imageView.setImageResource(DrawableRes.fmanager_ic_cat_video);
        // pendingPaths lists paths whose ThumbnailTask is running, so rebinding a view in that
        // time does not start a duplicate decode.
        if ((!this.skipCache) && (!loader.pendingPaths.contains(path)))
        {
          // Only these host types get a ThumbnailTask; any other host keeps the placeholder.
          if ((this.fragment instanceof VideoGridFragment))
          {
            ThumbnailLoader.ThumbnailTask task = loader.new ThumbnailTask(path, ((VideoGridFragment)this.fragment).getAdapter());
            task.position = this.position;
            task.execute(new Void[0]);
          }
          else if ((this.fragment instanceof VideoBucketFragment))
          {
            ThumbnailLoader.ThumbnailTask task = loader.new ThumbnailTask(path, ((VideoBucketFragment)this.fragment).getAdapter());
            task.position = this.position;
            task.execute(new Void[0]);
          }
        }
      }
    }
    else if (this.activity != null)
    {
      ThumbnailLoader loader = sharedLoader;
      bitmap = loader.cache.get(path);
      if (bitmap != null) {
        imageView.setImageBitmap(bitmap);
      } else {
        imageView.setImageResource(DrawableRes.fmanager_ic_cat_video);
        if ((!this.skipCache) && (!loader.pendingPaths.contains(path))) {
          if ((this.activity instanceof SearchActivity))
          {
            ThumbnailLoader.ThumbnailTask task = loader.new ThumbnailTask(path, ((SearchActivity)this.activity).getAdapter());
            task.position = this.position;
            task.execute(new Void[0]);
          }
          else if ((this.activity instanceof ReceivedFilesActivityNew))
          {
            ThumbnailLoader.ThumbnailTask task = loader.new ThumbnailTask(path, ((ReceivedFilesActivityNew)this.activity).getAdapter());
            task.position = this.position;
            task.execute(new Void[0]);
          }
          else if ((this.activity instanceof AppDetailActivity))
          {
            ThumbnailLoader.ThumbnailTask task = loader.new ThumbnailTask(path, ((AppDetailActivity)this.activity).image);
            task.position = this.position;
            task.execute(new Void[0]);
          }
        }
      }
    } else {
      imageView.setImageResource(DrawableRes.fm_transparent);
    }
  }
}
