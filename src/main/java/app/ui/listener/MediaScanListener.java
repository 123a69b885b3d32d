package app.ui.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.telnevia.activity.EditImageActivity;

/**
 * Told when the media scanner has taken in the saved image; the user is told it was saved.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final EditImageActivity activity;

    public MediaScanListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(final String path, Uri uri) {
        activity.runOnUiThread(() -> activity.showMessage("Image saved"));
    }
}
