/*
 * Keeps the fragment's service reference current. It is set on connect and cleared to null on
 * disconnect, and the fragment's other helpers check for null before using it.
 */
package app.cleaner.base.cache.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.drasator.sharenow.cachecleaner.fragment.CleanerFragment;
import com.drasator.sharenow.cachecleaner.model.CleanerService;

/**
 * Hands the bound CleanerService to the fragment, which then hears the scan and clean events and
 * starts its first scan.
 */
public class CleanerServiceConnection implements ServiceConnection {

    public final CleanerFragment fragment;

    public CleanerServiceConnection(CleanerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast needs the binder to be a CleanerService.CleanerBinder; any other binder would
        // throw ClassCastException here.
        CleanerService service = CleanerFragment.setCleanerService(fragment, ((CleanerService.CleanerBinder) binder).getService());
        service.setScanListener(fragment);
        // Storage figures are refreshed only once the view exists, because before that nothing can
        // show them; the scan starts either way.
        if (fragment.getView() != null) {
            CleanerFragment.runStorageUpdate(fragment);
        }
        CleanerFragment.startScanFrom(fragment);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        CleanerFragment.setCleanerService(fragment, null);
    }
}
