/*
 * Shows a file in an ImageView as a square, center-cropped thumbnail through Picasso.
 * doInBackground only passes the first path through, and the loading starts in onPostExecute on
 * the UI thread.
 */
package app.duplicate;

import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.drasator.sharenow.R;

import java.io.File;
import java.lang.ref.WeakReference;

public class ThumbnailLoadTask extends AsyncTask {

	/**
	 * Held weakly so a pending task does not keep a discarded view alive; if the view has been
	 * collected, nothing is loaded.
	 */
	WeakReference<ImageView> imageRef;
	int size;

	public ThumbnailLoadTask( ImageView imageRef, int size ) {
		this.imageRef = new WeakReference<>(imageRef);
		this.size = size;
	}

	@Override
	protected Object doInBackground(Object[] objects) {
		// Expects a String[] whose first entry is the file path.
		String[] args = (String[])objects;
		return args[0];
	}

	@Override
	protected void onPostExecute(Object o) {
		super.onPostExecute((String)o);
		ImageView imageView = imageRef.get();
		if (imageView == null) return;
		Picasso.get().
				load(Uri.fromFile(new File((String)o)))
				.placeholder(R.drawable.transparent)
				.resize(size, size).centerCrop().into(imageView);
	}
}
