package app.ui.dashboard.base;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * When the scan of a saved story ends, rebroadcasts its Uri as ACTION_MEDIA_SCANNER_SCAN_FILE so
 * galleries pick it up.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public final Context context;

    public ScanCompletedListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(uri));
    }
}
