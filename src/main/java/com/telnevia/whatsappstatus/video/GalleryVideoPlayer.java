/*
 * Plays a video whose URI arrives as the "video" string extra, and attaches share, delete and
 * set-status click listeners that read this activity's state through static accessors. onCreate
 * works out a save folder under external storage, stores it in both savedPath and storagePath, and
 * asks the media scanner to index it before the listeners are attached. Playback starts in
 * onResume and stops in onPause. copyVideo and copyFile copy a single file or a whole directory
 * tree into a destination folder through file channels. broadcastMessage posts a Boolean
 * in-process under a fixed action name.
 */
package com.telnevia.whatsappstatus.video;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.video.player.listener.DeleteVideoClickListener;
import app.video.player.listener.MediaScanListener;
import app.video.player.listener.SetStatusClickListener;
import app.video.player.listener.ShareVideoClickListener;

import com.drasator.sharenow.R;
import com.github.rtoshiro.view.video.FullscreenVideoLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class GalleryVideoPlayer extends AppCompatActivity {
    /**
     * Set in onCreate to the same folder as savedPath and read by the listeners through
     * getStoragePath.
     */
    public String storagePath;
    public LinearLayout set_status_video;
    public File file;
    public String savedPath;
    public LinearLayout share_video;
    public FullscreenVideoLayout videoLayout;
    public LinearLayout delete_video;
    public Uri videoUri;

    // Accessors used by the click listeners.
    public static Uri getVideoUri(GalleryVideoPlayer galleryVideoPlayer) {
        return galleryVideoPlayer.videoUri;
    }

    public static String getStoragePath(GalleryVideoPlayer galleryVideoPlayer) {
        return galleryVideoPlayer.storagePath;
    }

    /**
     * Creates missing parent folders and an empty destination file, then copies the whole source
     * in a single transfer. Both channels are closed whether the copy succeeds or fails, and any
     * failure is rethrown.
     */
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        FileChannel in = null;
        FileChannel destinationOpen = null;
        try {
            in = new FileInputStream(sourceFile).getChannel();
            destinationOpen = null;
            destinationOpen = new FileOutputStream(destFile).getChannel();
            // FileOutputStream has already truncated the destination, so the bytes are written
            // from position 0 and replace any earlier content. For example, a 3 MB source requests
            // 3 MB.
            destinationOpen.transferFrom(in, 0L, in.size());
        } catch (Throwable th) {
            if (in != null) {
                in.close();
            }
            if (destinationOpen != null) {
                destinationOpen.close();
            }
            throw th;
        }
        in.close();
        destinationOpen.close();
    }

    /**
     * savedPath must already be set; onCreate assigns it before each call. MediaScanListener
     * receives the scan callback, and the MIME type is fixed to video/mp4.
     */
    public final void scanSavedFile() {
        MediaScannerConnection.scanFile(this, new String[]{this.savedPath}, new String[]{"video/mp4"}, new MediaScanListener(this));
    }

    /**
     * Receivers registered for "custom-event-name" read the Boolean under the key "message".
     * LocalBroadcastManager delivers it only within this app's process.
     */
    public final void sendBroadcastMessage(Boolean b) {
        Intent intent = new Intent("custom-event-name");
        intent.putExtra("message", b);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        System.out.println("12345 send the message ");
    }

    /**
     * Mirrors the source under destDir. For example, with /a/b and /d, the file /a/b/x goes to
     * /d/b/x. The toast runs once per call, nested calls included. Any exception is printed and
     * that call shows a failure toast instead.
     */
    public void copyVideo(String sourcePath, String destDir) {
        try {
            File file = new File(sourcePath);
            File file2 = new File(destDir, file.getName());
            System.out.println("my video dir " + file + " " + file2);
            if (file.isDirectory()) {
                String[] children = file.list();
                int count = children.length;
                for (int index = 0; index < count; index++) {
                    String path = new File(file, children[index]).getPath();
                    String path2 = file2.getPath();
                    // Each nested call catches its own exceptions. A failing child therefore shows
                    // "Video not saved", the loop moves on, and this level still shows "Saved
                    // Video" afterwards.
                    copyVideo(path, path2);
                    System.out.println("my video dir if " + path + " " + path2);
                }
            } else {
                copyFile(file, file2);
                System.out.println("my video dir else " + file.getPath() + " " + file2.getPath());
            }
            Toast.makeText(this, "Saved Video", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Video not saved", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.videoUri = Uri.parse(getIntent().getStringExtra("video"));
        System.out.println("VideoActivity.onCreate " + this.videoUri);
        // A URI whose string is "0" means there is no video. finish() only asks for the activity
        // to close, so the rest of onCreate still runs.
        if (String.valueOf(this.videoUri).equalsIgnoreCase("0")) {
            finish();
        }
        setContentView(R.layout.video_layout_new);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main_video);
        toolbar.setTitle("Video Stroy");
        // As a color int, -1 is 0xFFFFFFFF, which is opaque white.
        toolbar.setTitleTextColor(-1);
        setSupportActionBar(toolbar);
        this.videoLayout = (FullscreenVideoLayout) findViewById(R.id.videoview);
        FullscreenVideoLayout fullscreenVideoLayout = new FullscreenVideoLayout(this);
        SeekBar volumeSeekBar = (SeekBar) findViewById(R.id.vcv_seekbar);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.video_banner_ads);
        ImageButton imgFullscreen = (ImageButton) findViewById(R.id.vcv_img_fullscreen);
        ImageButton imgPlay = (ImageButton) findViewById(R.id.vcv_img_play);
        TextView txtTotal = (TextView) findViewById(R.id.vcv_txt_total);
        TextView txtElapsed = (TextView) findViewById(R.id.vcv_txt_elapsed);
        this.share_video = (LinearLayout) findViewById(R.id.share_video);
        this.set_status_video = (LinearLayout) findViewById(R.id.set_status_video);
        this.delete_video = (LinearLayout) findViewById(R.id.delete_video);
        this.videoLayout.setActivity(this);
        // Both branches end with savedPath set to the absolute path of "WhatsApp story " inside
        // SHAREnow. The first branch makes sure SHAREnow exists, and the second creates it with
        // mkdir. Neither branch creates the inner folder itself.
        File file = new File(Environment.getExternalStorageDirectory(), "/SHAREnow/");
        if (file.exists()) {
            this.file = new File(file, "WhatsApp story /");
            this.savedPath = this.file.getAbsolutePath();
            this.file.getParentFile().mkdirs();
            scanSavedFile();
        } else {
            file.mkdir();
            this.file = new File(file, "WhatsApp story /");
            this.savedPath = this.file.getAbsolutePath();
            System.out.println("my file saved path " + this.savedPath);
            scanSavedFile();
        }
        // The listeners get the same folder through getStoragePath, so this assignment must come
        // before they are attached.
        this.storagePath = this.savedPath;
        try {
            this.videoLayout.setVideoURI(this.videoUri);
            this.videoLayout.setShouldAutoplay(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Each listener holds this activity and reads videoUri and storagePath through the static
        // accessors when clicked.
        this.share_video.setOnClickListener(new ShareVideoClickListener(this));
        this.delete_video.setOnClickListener(new DeleteVideoClickListener(this));
        this.set_status_video.setOnClickListener(new SetStatusClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("on pause");
        // Stopping here and starting again in onResume pauses playback while the activity is in
        // the background. onResume always runs after onCreate has set the URI.
        this.videoLayout.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.videoLayout.start();
    }

    /**
     * A static wrapper so that code holding only the activity instance can post the broadcast.
     */
    public static void broadcastMessage(GalleryVideoPlayer galleryVideoPlayer, Boolean bool) {
        galleryVideoPlayer.sendBroadcastMessage(bool);
    }
}
