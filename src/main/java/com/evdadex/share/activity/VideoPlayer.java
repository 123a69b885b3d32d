/*
 * Plays one video whose file path arrives in the "video" intent extra, shows the file name and a
 * formatted timestamp, and hands the back, share and delete buttons to listener objects that reach
 * back into the activity through its public fields and static accessors. While it is created, it
 * builds paths for two folders under external storage, a visible one and a dot-prefixed hidden
 * one, and asks the media scanner to scan each. It keeps the hidden folder's path in savedPath,
 * and onDestroy deletes that tree. copyRecursive and copyFile mirror a file or directory tree into
 * a destination and record destination paths in copiedPaths while trackCreated is set; onResume
 * clears that flag. Pressing back returns the checkbox state and the video path to the calling
 * activity.
 */
package com.evdadex.share.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.github.rtoshiro.view.video.FullscreenVideoLayout;

import app.media.ui.VideoBackClickListener;
import app.media.ui.common.VideoShareClickListener;
import app.media.ui.VideoDeleteClickListener;
import app.media.ui.VideoScanCompleteListener;
import app.media.ui.VideoDialogCancelListener;
import app.media.ui.VideoDeleteConfirmListener;
import app.media.ui.VideoScanBroadcastListener;
import app.media.ui.BaseActivity;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringResources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VideoPlayer extends BaseActivity {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM dd, yyyy  hh:mm a");
    /**
     * After onCreate this holds the last folder it built, the dot-prefixed hidden one; the local
     * named file inside onCreate is a separate variable.
     */
    public File file;
    /**
     * Hidden folder path whose whole tree onDestroy deletes; it stays null if onCreate never
     * reaches its assignment.
     */
    public String savedPath;

    public LinearLayout share_video, delete_video;
    public TextView fileNameText;
    /**
     * Destination paths gathered by copyFile only while trackCreated is true; onDestroy clears the
     * list without deleting those files.
     */
    public ArrayList<String> copiedPaths;
    public ImageView backImage;
    public Uri videoUri;
    /**
     * Written twice in onCreate, and the scan methods read it at call time, so each scan targets
     * whichever folder was assigned just before.
     */
    public String saveDirPath;

    /**
     * Only setPath writes this and getPath2 reads it; the activity's own code never uses it.
     */
    public File path;
    public FullscreenVideoLayout videoLayout;
    public TextView date;
    public String timeDate;
    public CheckBox rb_selection;
    // When set, every copied destination path is recorded in copiedPaths
    public boolean trackCreated = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The same raw extra is also wrapped in a File below, so the extra is treated both as a
        // URI string and as a filesystem path.
        videoUri = Uri.parse(intent.getStringExtra("video"));
        intent.getExtras().getBoolean("boolean_videogallery");
        copiedPaths = new ArrayList<String>();
        // A missing extra gives 0, so timeDate becomes "0" and is never null here.
        timeDate = String.valueOf(getIntent().getLongExtra("timedate", 0));
        // finish() only asks for the activity to close; it does not return, so the rest of
        // onCreate still runs for this instance.
        if (String.valueOf(videoUri).equalsIgnoreCase("0")) {
            finish();
        }
        setContentView(LayoutRes.videofragment_player);
        Toolbar toolbarVideo = findViewById(IdRes.toolbar_main_video);
        toolbarVideo.setTitle("Video Stroy");
        toolbarVideo.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbarVideo);
        date = findViewById(IdRes.date);
        backImage=findViewById(IdRes.back);

        backImage.setOnClickListener(new VideoBackClickListener(this));

        // A local File built from the raw extra, used only to show the file's name.
        File file = new File(getIntent().getStringExtra("video"));
        fileNameText = findViewById(IdRes.fileName);
        fileNameText.setText(file.getName());
        videoLayout = findViewById(IdRes.videoview);
        final FullscreenVideoLayout fullscreenVideoLayout = new FullscreenVideoLayout(this);
        SeekBar vcv_seekbar = findViewById(IdRes.vcv_seekbar);
        LinearLayout video_banner_ads = findViewById(IdRes.video_banner_ads);
        ImageButton vcv_img_fullscreen = findViewById(IdRes.vcv_img_fullscreen);
        ImageButton vcv_img_play = findViewById(IdRes.vcv_img_play);
        TextView vcv_txt_total = findViewById(IdRes.vcv_txt_total);
        TextView vcv_txt_elapsed = findViewById(IdRes.vcv_txt_elapsed);
        share_video = findViewById(IdRes.share_video);
        delete_video = findViewById(IdRes.delete_video);
        rb_selection = findViewById(IdRes.rb_selection);
        Bundle extras = intent.getExtras();

        boolean is_selected = extras.getBoolean("isSelected");

        videoLayout.setActivity(this);

        // getParentFile() of the subfolder is the base folder itself, so this branch makes sure
        // the base folder exists but never creates the visible subfolder.
        File sdCard1 = new File(Environment.getExternalStorageDirectory(), "/Livideo/");
        if (sdCard1.exists()) {
            file = new File(sdCard1, "WhatsApp story livideo/");
            saveDirPath = file.getAbsolutePath();
            file.getParentFile().mkdirs();
            // The scan runs asynchronously and reports back to VideoScanCompleteListener; it reads
            // saveDirPath, which is still the visible folder at this point.
            scanVideoDir();
        } else {
            // mkdir creates only the last path segment, so it fails if the storage root is
            // missing.
            sdCard1.mkdir();
            file = new File(sdCard1, "WhatsApp story livideo/");
            saveDirPath = file.getAbsolutePath();
            System.out.println("my file saved path " + saveDirPath);
            scanVideoDir();
        }

        // Keeps the visible folder's path before saveDirPath is overwritten by the hidden one
        // below.
        String savedPathVideo = saveDirPath;

        // Repeats the same steps for the dot-prefixed hidden folder; its scan reports to
        // VideoScanBroadcastListener instead.
        sdCard1 = new File(Environment.getExternalStorageDirectory(), "/Livideo/");
        if (sdCard1.exists()) {
            file = new File(sdCard1, ".WhatsApp story livideo/");
            saveDirPath = file.getAbsolutePath();
            file.getParentFile().mkdirs();
            scanHiddenVideoDir();
        } else {
            sdCard1.mkdir();
            file = new File(sdCard1, ".WhatsApp story livideo/");
            saveDirPath = file.getAbsolutePath();
            System.out.println("my file saved path " + saveDirPath);
            scanHiddenVideoDir();
        }

        // Only the hidden folder's path is kept for deletion in onDestroy; the visible folder is
        // left alone.
        savedPath = saveDirPath;

        // Clears the layout's player state before the new source is set.
        videoLayout.reset();

        try {
            Log.d("VideoActivity", "Test onUriPlayingMode.." + videoUri);

            // setVideoURI can throw IOException; if it does, the error is logged and the activity
            // stays open without a source.
            videoLayout.setVideoURI(videoUri);
            videoLayout.setShouldAutoplay(true);

        } catch (IOException e) {
            Log.d("VideoActivity", "Hello onCreate catch " + e.getMessage());
            e.printStackTrace();
        }


        share_video.setOnClickListener(new VideoShareClickListener(this));


        // Epoch milliseconds as text.
        if (timeDate != null) {
            // The default extra traces as 0, then "0", then 0L, then Date(0), so the label shows
            // the start of the epoch in the local time zone.
            long time = Long.parseLong(timeDate);
            date.setText(DATE_FORMAT.format(new Date(time)));
        }

        delete_video.setOnClickListener(new VideoDeleteClickListener(this));
    }

    /**
     * Builds a yes/no confirmation dialog. The positive button goes to VideoDeleteConfirmListener
     * and the negative one to VideoDialogCancelListener, and both get this activity.
     */
    public final void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                VideoPlayer.this);
        builder.setTitle(getResources().getString(StringResources.delete_video));
        builder.setMessage(getResources().getString(StringResources.video_delete_msg));

        builder.setPositiveButton(
                getResources().getString(StringResources.yes), new VideoDeleteConfirmListener(this));

        builder.setNegativeButton(
                getResources().getString(android.R.string.no), new VideoDialogCancelListener(this));

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public final void scanVideoDir() {
        // Requests an asynchronous scan of the single path in saveDirPath as video/mp4; completion
        // is delivered to the listener.
        MediaScannerConnection.scanFile(VideoPlayer.this, new String[]{saveDirPath}, new String[]{"video/mp4"}, new VideoScanCompleteListener(this));
    }

    public final void scanHiddenVideoDir() {
        MediaScannerConnection.scanFile(VideoPlayer.this, new String[]{saveDirPath}, new String[]{"video/mp4"}, new VideoScanBroadcastListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the hidden folder tree built in onCreate; deleteRecursively returns false for a
        // missing folder, and that result is ignored.
        if (savedPath != null) {
            deleteRecursively(new File(savedPath));
            Log.d("VideoActivity", "Hello onDestroy copy path " + copiedPaths.size());

        }
        // Only the recorded paths are discarded; files they name outside savedPath remain on
        // storage.
        copiedPaths.clear();
        Log.d("VideoActivity", "Hello onDestroy  " + copiedPaths.size());
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("on pause");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        System.out.println("on restart");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracking is turned off on every resume, including the first one after onCreate, so it
        // has to be set again after each resume to record copies.
        trackCreated = false;
        System.out.println("on resume");
        System.out.println("on resume my uri is here delete " + videoUri);
        // Playback is started on each resume, so it also resumes after returning from another
        // screen.
        videoLayout.start();

    }

    public void copyFile(File sourceFile, File destFile, boolean override) throws IOException {
        // Creates any missing parent folders first; this is also the only place that copyRecursive
        // creates destination directories.
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        System.out.println("MY LOG CHECK 01");
        // With tracking on, each call records the destination exactly once: here if it already
        // existed, or below right after it is created.
        if (trackCreated && destFile.exists()) {
            String path = destFile.getPath();
            copiedPaths.add(path);
        }

        if (!destFile.exists()) {
            destFile.createNewFile();
            System.out.println("MY LOG CHECK 02 ggfahsdgfahj " + destFile.getPath());
            if (trackCreated) {
                String path = destFile.getPath();
                copiedPaths.add(path);
            }
        } else {
            System.out.println("MY LOG CHECK override");
        }

        FileChannel source = null;
        FileChannel destination = null;

        try {
            System.out.println("MY LOG CHECK 03");
            source = new FileInputStream(sourceFile).getChannel();
            // Opening a FileOutputStream truncates an existing destination, so an existing file is
            // always overwritten.
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
        } finally {
            // Both channels are closed even if the transfer throws, and the IOException still
            // propagates to the caller.
            if (source != null) {
                source.close();
                System.out.println("MY LOG CHECK 04");
            }
            if (destination != null) {
                System.out.println("MY LOG CHECK 05");
                destination.close();
            }
        }
    }

    // Copies a file or a whole directory tree into the destination directory
    public void copyRecursive(String path, String dest, boolean override) {


        try {
            File sourceFile = new File(path);
            // The destination is dest plus the source's own name, so copying "/a/clips" into "/b"
            // gives "/b/clips/x.mp4" for "/a/clips/x.mp4".
            File destFile = new File(dest, sourceFile.getName());

            if (sourceFile.isDirectory()) {
                String files[] = sourceFile.list();

                // Each child recurses with the new directory as its destination; an empty source
                // directory copies no files and so creates no destination folder.
                for (String file : files) {
                    String srcFile = new File(sourceFile, file).getPath();
                    String srcDir = destFile.getPath();
                    copyRecursive(srcFile, srcDir, override);
                    System.out.println("my video dir if " + srcFile + " " + srcDir);
                }
            } else {
                copyFile(sourceFile, destFile, override);
                System.out.println("my video dir else " + sourceFile.getPath() + " " + destFile.getPath());
            }
        } catch (Exception e) {
            System.out.println("qsdafqhakj " + e);
            e.printStackTrace();
        }

    }

    public final boolean deleteRecursively(File file) {
        System.out.println("");
        boolean success = true;

        // Returns false for null or a path that does not exist.
        if (file == null)
            return false;

        if (!file.exists())
            return false;

        if (file.isDirectory()) {
            // Children are deleted before their directory, because File.delete removes only empty
            // directories.
            for (File child : file.listFiles())
                success &= deleteRecursively(child);

            success &= file.delete();
        } else if (file.isFile()) {
            success &= file.delete();
        }

        return success;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();

        // Reports the checkbox state and the video's path to the caller; super is not called, so
        // finishing depends on the finish() call below.
        intent.putExtra("is_selected", rb_selection.isChecked());
        intent.putExtra("file_selected", videoUri.getPath());

        // Activity finished ok, return the data
        setResult(RESULT_OK, intent);
        finish();
    }

    // Accessors used by the listener classes of app.media.ui

    public static Uri getVideoUri(VideoPlayer player) {
        return player.videoUri;
    }

    /**
     * These static helpers give the listener classes access to fields and to the dialog without
     * holding their own references.
     */
    public static void setPath(VideoPlayer player, File path) {
        player.path = path;
    }

    public static File getPath2(VideoPlayer player) {
        return player.path;
    }

    public static void invokeShowDeleteDialog(VideoPlayer player) {
        player.showDeleteDialog();
    }
}
