/*
 * Consumes the Back key only while a clean is in progress; otherwise the key is left to the
 * dialog's normal handling.
 */
package app.cleaner.base.cache.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.drasator.sharenow.cachecleaner.fragment.CleanerFragment;
import com.drasator.sharenow.cachecleaner.model.CleanerService;

/**
 * Keeps the cleaning dialog up against the back key while the clean runs.
 */
public class CancelListener implements DialogInterface.OnKeyListener {

    public final CleanerFragment fragment;

    public CancelListener(CleanerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        CleanerService service = CleanerFragment.getCleanerService(fragment);
        // Returning true consumes the key. With no service (null after a disconnect) or no clean
        // running, false lets Back close the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK && service != null && service.isCleaning();
    }
}
