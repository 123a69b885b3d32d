/*
 * When MediaScannerConnection finishes scanning a file, logs a line and has the video player
 * broadcast ACTION_MEDIA_SCANNER_SCAN_FILE. The broadcast carries the Uri the scanner returned as
 * its data, so receivers of that action are told about the file.
 */
package app.media.ui;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.evdadex.share.activity.VideoPlayer;

 public class VideoScanBroadcastListener implements MediaScannerConnection.OnScanCompletedListener

{
 public final VideoPlayer player;

 public VideoScanBroadcastListener(VideoPlayer player) {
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
