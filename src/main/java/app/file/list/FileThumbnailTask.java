/*
 * Loads the thumbnail bitmap for one file off the UI thread. It takes the bitmap from the
 * FileSorter cache when present and otherwise decodes it with StoragePaths. The ImageView shows a
 * placeholder before the work starts, then either the bitmap or an error drawable. A non-null
 * result is put in the cache both on success and on cancellation.
 */
package app.file.list;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.drasator.sharenow.R;

import java.io.File;

public class FileThumbnailTask extends AsyncTask{

    public ImageView imageView;

    public final FileSorter cache;

    public File file;

    public FileThumbnailTask(ImageView view, FileSorter cache){

        this.imageView = view;

        this.cache = cache;

    }

    @Override
    public Object doInBackground(Object[] params) {

        Bitmap bitmap;

        // The params array must be a File array, and only its first element is used. The file is
        // kept in a field so that the later callbacks can use it as the cache key.
        file = ((File[])params)[0];

        try{

            bitmap = (Bitmap) cache.get(file);

            //Decode from the file when it is not cached
            if(bitmap == null){

                bitmap = StoragePaths.loadBitmap(file);

            }

        }catch(Exception e){

            // Any failure from the cache lookup or the decode yields null, which leads to the
            // error drawable.
            e.printStackTrace();

            bitmap = null;

        }

        return bitmap;

    }

    @Override
    public void onCancelled(Object result) {

        Bitmap b = (Bitmap)result;

        if(b != null){

            cache.put(file,b);

        }

        super.onCancelled(b);

    }

    @Override
    public void onPostExecute(Object result) {
        Bitmap tempBitmap = (Bitmap)result;

        super.onPostExecute(tempBitmap);

        if(tempBitmap == null){

            //Set Image error status drawable in imageview

            if(imageView != null)
                imageView.setImageResource(R.drawable.card_image_error);

        }
        else{

            //Save bitmap to cache

            cache.put(file,tempBitmap);

            //Set Image in imageview

            if(imageView != null)
                imageView.setImageBitmap(tempBitmap);

        }

    }

    @Override
    public void onPreExecute() {

        super.onPreExecute();

        //Set placeholder drawable in imageview

        if(imageView != null)
        imageView.setImageResource(R.drawable.card_image_placeholder);

    }

}
