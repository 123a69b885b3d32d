package app.nativeads;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import app.engine.AdManager;

/**
 * Puts the ad manager's native ad slot into a container of a screen and tells the listener. The
 * slot fills itself when an ad loads and hides itself when none does.
 */
public class NativeAdLoader {

    /** Told once the ad slot is in the container. */
    public interface Listener {
        void onAdAdded(View adView);
    }

    public final Activity activity;
    public Listener listener;
    public ViewGroup container;

    public NativeAdLoader(Activity activity) {
        this.activity = activity;
    }

    /** Adds the slot on the main thread once started; a closed screen gets none. */
    public class LoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            if (activity.isFinishing() || container == null) {
                return;
            }
            View adView = AdManager.getInstance().getNativeAdView(activity);
            container.removeAllViews();
            container.addView(adView);
            if (listener != null) {
                listener.onAdAdded(adView);
            }
        }
    }
}
