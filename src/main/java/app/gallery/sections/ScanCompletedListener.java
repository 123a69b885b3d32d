/*
 * Media scanner completion callback that ignores the scanned path and URI it receives.
 */
package app.gallery.sections;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String s, Uri uri) {
    }
}
