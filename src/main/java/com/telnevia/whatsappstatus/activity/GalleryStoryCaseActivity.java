/*
 * Shows status images one at a time under a timed story progress bar. onCreate starts
 * StatusLoader, and its onLoaded callback picks the start index from the "path" extra and shows
 * that image. After that, the progress bar's listener callbacks and the arrow buttons move
 * position through files, and moving past the last image closes the screen. The save, share and
 * repost buttons all act on files.get(position), so position must stay a valid index into files.
 */
package com.telnevia.whatsappstatus.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.allenxuan.xuanyihuang.xuanimageview.XuanImageView;
import com.drasator.sharenow.R;
import com.telnevia.customprompt.PostWA_Status;
import com.telnevia.whatsappstatus.video.GalleryVideoPlayer;

import app.engine.AdManager;
import app.status.core.helper.AlarmSettings;
import app.status.core.helper.StatusLoader;
import app.ui.dashboard.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import jp.shts.android.storiesprogressview.StoriesProgressView;

/**
 * Status image viewer opened from the status grid: starts at the image of the "path" extra and
 * steps through the newer-to-older images after it, with save, share and repost buttons.
 */
public class GalleryStoryCaseActivity extends BaseActivity implements StoriesProgressView.StoriesListener, StatusLoader.LoaderListener {

    /**
     * Shared by every instance: formats the shown file's last-modified time as month name, day,
     * year and 12-hour time.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy  hh:mm a");
    public StoriesProgressView spv;
    public XuanImageView image;
    public TextView date;
    public LinearLayout fab_save, fab_share, fab_story, adsBanner;
    public ImageView privious, next;
    public Button btnsaved;
    public RelativeLayout ll_parent;
    /**
     * Replaced by the loaded list in onLoaded; show() and every button index it with position.
     */
    public ArrayList<File> files = new ArrayList<>();
    /**
     * Index into files of the shown image; it stays 0 when the extra path is not among the loaded
     * paths.
     */
    public int position;
    public AlarmSettings prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_gallery_story_case);
        ButterKnife.bind(this);
        prefs = new AlarmSettings(this);
        adsBanner.addView(AdManager.getInstance().createBannerAd(this));
        next.setOnClickListener(v -> {
            onNext();
            // onNext finishes the activity after the last image, so the bar restarts only when
            // there is still an image to show.
            if (!isFinishing()) startProgress();
        });
        privious.setOnClickListener(v -> {
            onPrev();
            // At the first image onPrev changes nothing, yet the bar still restarts from the
            // current image.
            startProgress();
        });
        fab_save.setOnClickListener(v -> save());
        fab_share.setOnClickListener(v -> share());
        fab_story.setOnClickListener(v -> startActivity(new Intent(this, PostWA_Status.class)
                .putExtra("path", files.get(position).getAbsolutePath())));
        btnsaved.setOnClickListener(v -> startActivity(new Intent(this, OwnGallary.class)));
        // Loading ends in onLoaded or onFailed; until then nothing is shown and the bar is not
        // started.
        new StatusLoader(this).load();
    }

    @Override
    public void onLoaded(ArrayList<File> images, String[] paths) {
        files = images;
        String path = getIntent().getStringExtra("path");
        for (int i = 0; i < paths.length; i++) {
            // Paths and images are matched by index, so the matching i becomes the file index;
            // with duplicate paths the last match wins.
            if (paths[i].equals(path)) position = i;
        }
        // With nothing loaded there is no image to show, so the screen closes instead of indexing
        // an empty list.
        if (files.isEmpty()) {
            finish();
            return;
        }
        show();
        startProgress();
    }

    /** Restarts the progress bar at the shown image: one segment for it and each one after it. */
    private void startProgress() {
        // One segment per image from the shown one to the end: with 5 files and position 2 the bar
        // has 3 segments, and each finished segment calls onNext.
        spv.setStoriesCount(files.size() - position);
        spv.setStoryDuration(prefs.getStoryDuration());
        spv.setStoriesListener(this);
        spv.startStories();
    }

    @Override
    public void onFailed(ArrayList<File> images) {
        finish();
    }

    private void show() {
        File file = files.get(position);
        image.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        date.setText(dateFormat.format(file.lastModified()));
    }

    @Override
    public void onNext() {
        // Past the last file the screen closes instead of moving on.
        if (position + 1 < files.size()) {
            position++;
            show();
        } else {
            finish();
        }
    }

    @Override
    public void onPrev() {
        // There is no wrap-around: at index 0 the same image stays.
        if (position > 0) {
            position--;
            show();
        }
    }

    @Override
    public void onComplete() {
        // The bar has one segment per remaining image, so its end means the last image was shown.
        finish();
    }

    /** Copies the shown status into the save folder and offers the saved gallery. */
    private void save() {
        File file = files.get(position);
        try {
            // Keeps the file name, so saving the same status twice targets the same file in the
            // saved folder.
            GalleryVideoPlayer.copyFile(file, new File(StatusLoader.savedFolder(), file.getName()));
            // Reached only after the copy succeeded; a failed copy goes straight to the error
            // toast.
            prefs.setLoading(true);
            btnsaved.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Story saved on gallery", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Story could not be saved", Toast.LENGTH_SHORT).show();
        }
    }

    private void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(files.get(position)));
        startActivity(Intent.createChooser(intent, "Share with"));
    }

    @Override
    protected void onDestroy() {
        // Stops the progress bar's running segment before the activity goes away.
        spv.destroy();
        super.onDestroy();
    }
}
