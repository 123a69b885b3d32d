/*
 * Downloads images from one or more URLs on a background thread, then hands a map from each URL to
 * its decoded bitmap to a listener.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BitmapLoadTask extends AsyncTask<Void, Void, Void>
{
	public BitmapLoadListener listener;
	
	public ArrayList<String> urls;
	public Map<String, Bitmap> bitmap;
	/*
	 * Fetches a list of bitmaps from the internet
	 * 
	 * The passed BitmapLoadListener's onBitmapsLoaded callback is called when all
	 * bitmaps have been downloaded
	 */
	
	public BitmapLoadTask(Context context, String str_url, BitmapLoadListener listener) {
		new WeakReference<Context>(context);
		
		this.listener = listener;
		this.bitmap = new HashMap<String, Bitmap>();
		this.urls = new ArrayList<String>();
		
		urls.add(str_url);
	}
	
	public BitmapLoadTask(Context context, ArrayList<String> urls, BitmapLoadListener listener) 
	{
		new WeakReference<Context>(context);
		
		this.listener = listener;
		this.bitmap = new HashMap<String, Bitmap>();
		this.urls = urls;
	}
	
	public void startLoading()
	{
		this.execute();
	}

	@Override
	public Void doInBackground(Void... params) 
	{
		for(int i=0;i<urls.size();i++)
		{
			try {
				// A URL already in the map is skipped, so a URL listed twice is fetched only once.
				if(!bitmap.containsKey(urls.get(i))) {
					InputStream in = (InputStream)new URL(urls.get(i)).getContent();
					try {
						// decodeStream returns null for data it cannot decode, so the map can hold
						// null values, while a URL that throws on opening is left out of the map
						// entirely.
						bitmap.put(urls.get(i), BitmapFactory.decodeStream(in));
					} finally {
						in.close();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	@Override
	public void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		// Runs once the whole loop has ended, so the listener gets every result at once, including
		// an empty map when all downloads fail.
		listener.onBitmapsLoaded(bitmap);
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
	}
}
