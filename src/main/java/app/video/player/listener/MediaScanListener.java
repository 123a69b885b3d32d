/*
 * Forwards a finished media scan as an ACTION_MEDIA_SCANNER_SCAN_FILE broadcast, sent from the
 * player and carrying the scanned Uri.
 */
package app.video.player.listener;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.telnevia.whatsappstatus.video.GalleryVideoPlayer;

/**
 * When the save folder's scan ends, rebroadcasts its Uri as ACTION_MEDIA_SCANNER_SCAN_FILE.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final GalleryVideoPlayer player;

    public MediaScanListener(GalleryVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The path argument is not used; only the Uri the scanner reports goes into the
        // broadcast's data.
        player.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(uri));
    }
}
