/*
 * Owns a byte-bounded bitmap cache keyed by path and the list of paths being decoded.
 * ThumbnailTask adds its path before running, decodes and scales a video frame to a thumbSize
 * square, caches it if the path has no entry, then removes the path and tells one bound adapter or
 * view to redraw.
 */
package f.p.a.loader;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import app.media.adapter.BucketAdapter;
import app.media.adapter.GroupedMediaAdapter;
import app.media.adapter.MediaGridAdapter;
import app.media.adapter.MediaListAdapter;

import java.util.ArrayList;

public class ThumbnailLoader
{
  public LruCache<String, Bitmap> cache;
  public ArrayList<String> pendingPaths;
  public int thumbSize;

  public ThumbnailLoader(int cacheSize, int thumbSize, int thumbHeight)
  {
    this.thumbSize = thumbSize;
    this.cache = new BitmapLruCache(this, cacheSize);
    this.pendingPaths = new ArrayList();
  }

  public static ArrayList<String> getPendingPaths(ThumbnailLoader loader)
  {
    return loader.pendingPaths;
  }

  public static int getThumbSize(ThumbnailLoader loader)
  {
    return loader.thumbSize;
  }

  class ThumbnailTask extends AsyncTask<Void, Void, Bitmap>
  {
    /**
     * Each constructor sets one target; onPostExecute refreshes the first non-null in the order
     * recyclerAdapter, listAdapter, gridAdapter, callback, and falls back to imageView only when
     * position is -1.
     */
    public MediaGridAdapter gridAdapter;
    public BucketAdapter listAdapter;
    public ImageView imageView;
    public int position;
    public MediaListAdapter recyclerAdapter;
    public String path;
    public GroupedMediaAdapter callback;

    public ThumbnailTask(String path, GroupedMediaAdapter callback)
    {
      this.callback = callback;
      this.path = path;
    }

    public ThumbnailTask(String path, ImageView imageView)
    {
      this.imageView = imageView;
      this.path = path;
    }

    public ThumbnailTask(String path, MediaGridAdapter adapter)
    {
      this.gridAdapter = adapter;
      this.path = path;
    }

    public ThumbnailTask(String path, BucketAdapter adapter)
    {
      this.listAdapter = adapter;
      this.path = path;
    }

    public ThumbnailTask(String path, MediaListAdapter adapter)
    {
      this.recyclerAdapter = adapter;
      this.path = path;
    }

    public Bitmap doInBackground(Void[] params)
    {
      Bitmap bitmap = null;
      try
      {
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(this.path, 2);
        if (thumbnail != null) {
          // Scaled to thumbSize by thumbSize without filtering, whatever the aspect ratio: a 1280
          // by 720 frame becomes 200 by 200 when thumbSize is 200.
          bitmap = Bitmap.createScaledBitmap(thumbnail, ThumbnailLoader.getThumbSize(ThumbnailLoader.this), ThumbnailLoader.getThumbSize(ThumbnailLoader.this), false);
          // If another task cached this path first, that entry stays; this bitmap is still
          // returned for the refresh.
          if (ThumbnailLoader.this.cache.get(this.path) == null) {
            ThumbnailLoader.this.cache.put(this.path, bitmap);
          }
        }
      }
      catch (Exception exception)
      {
        // Any failure yields null, so onPostExecute only clears the pending path.
        exception.printStackTrace();
      }
      return bitmap;
    }

    public void onPostExecute(Bitmap bitmap)
    {
      // Removed before the null check so a failed decode can be retried on the next bind.
      ThumbnailLoader.getPendingPaths(ThumbnailLoader.this).remove(this.path);
      if (bitmap != null)
      {
        if (this.recyclerAdapter != null)
        {
          this.recyclerAdapter.notifyItemChanged(this.position);
        }
        else if (this.listAdapter != null)
        {
          this.listAdapter.notifyItemChanged(this.position);
        }
        else if (this.gridAdapter != null)
        {
          // Grid and grouped adapters are notified one slot after position: position 4 refreshes
          // item 5.
          this.gridAdapter.notifyItemChanged(this.position + 1);
        }
        else if (this.callback != null)
        {
          System.out.println("BitmapLoaderTask.onPostExecute " + this.position);
          this.callback.notifyItemChanged(this.position + 1);
        }
        else if (this.position == -1)
        {
          this.imageView.setImageBitmap(bitmap);
        }
      }
    }

    public void onPreExecute()
    {
      ThumbnailLoader.getPendingPaths(ThumbnailLoader.this).add(this.path);
    }
  }
}
