/*
 * When a media scan completes, logs "completed" and sends an ACTION_MEDIA_SCANNER_SCAN_FILE
 * broadcast through the video player, with the scanned Uri as its data. The path string passed in
 * is not read. Its code matches VideoScanBroadcastListener line for line.
 */
package app.media.ui;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.evdadex.share.activity.VideoPlayer;

public class VideoScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {
    public final VideoPlayer player;

    public VideoScanCompleteListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        System.out.println("completed");
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        player.sendBroadcast(mediaScanIntent);
    }
}
