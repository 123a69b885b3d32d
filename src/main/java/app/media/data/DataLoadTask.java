/*
 * Measures the internal data directory and the external storage directory in the background, then
 * writes both results into the dashboard's views. The work runs off the main thread through
 * `FetchTask.space`, and the activity is updated afterwards through `FetchTask.show`. The activity
 * is held weakly, and the update is skipped once it is gone or finishing.
 */
package app.media.data;

import android.os.AsyncTask;
import android.os.Environment;

import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.MainActivityV2;

import java.io.File;
import java.lang.ref.WeakReference;

import app.sharing.home.core.data.FetchTask;

/**
 * The older dashboard's storage cards: how full internal and external storage are. The external
 * folder becomes the screen's startDirectory.
 */
public class DataLoadTask extends AsyncTask<Void, Void, long[]> {

    /**
     * The weak reference lets the activity be collected while the task is still running.
     */
    public final WeakReference<MainActivityV2> activityRef;
    public File externalDir;

    public DataLoadTask(MainActivityV2 activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public long[] doInBackground(Void... voids) {
        externalDir = Environment.getExternalStorageDirectory();
        long[] internal = FetchTask.space(Environment.getDataDirectory());
        long[] external = FetchTask.space(externalDir);
        // The array packs the two values from each `FetchTask.space` call, internal first and then
        // external, which is the order `onPostExecute` unpacks.
        return new long[]{internal[0], internal[1], external[0], external[1]};
    }

    @Override
    public void onPostExecute(long[] sizes) {
        MainActivityV2 activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // `externalDir` was set in `doInBackground`, and `AsyncTask` runs that step before this
        // callback.
        activity.startDirectory = externalDir.getAbsolutePath();
        FetchTask.show(activity, R.id.txt_internal, R.id.progress_internal, sizes[0], sizes[1]);
        FetchTask.show(activity, R.id.txt_external, R.id.progress_external, sizes[2], sizes[3]);
    }
}
