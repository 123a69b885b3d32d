/*
 * Loads an image file into an ImageView through Picasso, resized and center-cropped. The
 * background step passes the path through; onPostExecute, if the view is still alive, cancels its
 * earlier request and loads the file, or the placeholder resource when the path is null.
 */
package f.p.a.loader;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.ref.WeakReference;

public class PicassoTask extends BaseTask<String, Integer, String>
{
  public int height;
  public int placeholderRes;
  public final WeakReference<ImageView> viewRef;
  public int width;

  public PicassoTask(Context context, ImageView view, int size, int emptyRes)
  {
    this.viewRef = new WeakReference(view);
    this.placeholderRes = emptyRes;
    this.width = size;
  }

  public String doInBackground(String[] args)
  {
    String path = null;
    if (args[0] != null) {
      path = args[0];
    }
    return path;
  }

  public void onPostExecute(String file)
  {
    // The constructor never sets height, so it copies width and the target is square.
    if (this.height == 0) {
      this.height = this.width;
    }

    ImageView view = this.viewRef.get();
    if ((file != null) && (view != null))
    {
      Picasso.get().cancelRequest(view);
      Picasso.get().load(new File(file)).resize(this.width, this.height).centerCrop().placeholder(this.placeholderRes).into(view);
    }
    else if (view != null)
    {
      Picasso.get().load(this.placeholderRes).resize(this.width, this.height).centerCrop().placeholder(this.placeholderRes).into(view);
    }
  }
}
