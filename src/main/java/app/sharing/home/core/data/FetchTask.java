package app.sharing.home.core.data;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.MainActivity;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Reads how full the internal storage and the external storage are, then shows it on the
 * dashboard's storage cards ("used of total" and a percentage bar). The external card's folder
 * becomes the dashboard's directoryPath.
 */
public class FetchTask extends AsyncTask<Void, Void, long[]> {

    public final WeakReference<MainActivity> activityRef;
    public File externalDir;

    public FetchTask(MainActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public long[] doInBackground(Void... voids) {
        externalDir = Environment.getExternalStorageDirectory();
        long[] internal = space(Environment.getDataDirectory());
        long[] external = space(externalDir);
        return new long[]{internal[0], internal[1], external[0], external[1]};
    }

    /** Total and free bytes of the file system holding dir; zeros when it can't be read. */
    public static long[] space(File dir) {
        try {
            StatFs stat = new StatFs(dir.getPath());
            return new long[]{stat.getTotalBytes(), stat.getAvailableBytes()};
        } catch (RuntimeException e) {
            return new long[]{0, 0};
        }
    }

    @Override
    public void onPostExecute(long[] sizes) {
        MainActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.directoryPath = externalDir.getAbsolutePath();
        show(activity, R.id.txt_internal, R.id.progress_internal, sizes[0], sizes[1]);
        show(activity, R.id.txt_external, R.id.progress_external, sizes[2], sizes[3]);
    }

    /** Shows e.g. "12 GB / 32 GB" and a bar at 37 for 12 of 32 GB used. */
    public static void show(Activity activity, int textId, int progressId, long total, long free) {
        long used = total - free;
        TextView text = (TextView) activity.findViewById(textId);
        ProgressBar progress = (ProgressBar) activity.findViewById(progressId);
        text.setText(Formatter.formatShortFileSize(activity, used) + " / " + Formatter.formatShortFileSize(activity, total));
        progress.setProgress(total > 0 ? (int) (used * 100 / total) : 0);
    }
}
