package app.cleaner.base.cache.fragment;

import com.drasator.sharenow.cachecleaner.fragment.CleanerFragment;
import com.drasator.sharenow.cachecleaner.model.CleanerService;

/**
 * The fragment's delayed first scan; skipped when the service is gone or busy by then.
 */
public class ScanStarter implements Runnable {

    public final CleanerFragment fragment;

    public ScanStarter(CleanerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CleanerService service = CleanerFragment.getCleanerService(fragment);
        if (service != null && !service.isScanning() && !service.isCleaning()) {
            service.startScan();
        }
    }
}
