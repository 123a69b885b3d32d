package app.cleaner.base.cache.fragment;

import android.app.Activity;

import app.common.base.data.format.size.BytesFormatter;
import app.promo.CleanResultNotifier;

import com.drasator.sharenow.R;
import com.drasator.sharenow.cachecleaner.fragment.CleanerFragment;
import com.drasator.sharenow.cachecleaner.model.CleanerService;

/**
 * Runs after a clean: closes the cleaning dialog and, when the cache is gone, posts the result
 * notification with the size freed (the last cache size the fragment read).
 */
public class CleanerDismissRunnable implements Runnable {

    public final CleanerFragment fragment;

    public CleanerDismissRunnable(CleanerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        CleanerService service = CleanerFragment.getCleanerService(fragment);
        if (service != null && service.getCacheSize() > 0) {
            return;
        }
        new CleanResultNotifier().showNotification(activity, "ccleaner", activity.getString(R.string.cache_cleaned),
                activity.getString(R.string.clean_by) + " " + BytesFormatter.formatSize(CleanerFragment.getCachedSize(fragment)), true);
    }
}
