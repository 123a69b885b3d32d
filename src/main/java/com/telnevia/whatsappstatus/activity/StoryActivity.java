/*
 * Plays status images as a story. StatusLoader runs with a StoryLoadListener built on this
 * activity, the images list holds the files, and count indexes the one shown. The progress view's
 * onNext and onPrev callbacks move count one step and decode that file into image, and onComplete
 * closes the activity.
 */
package com.telnevia.whatsappstatus.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.drasator.sharenow.R;

import app.ui.dashboard.base.BaseActivity;
import app.ui.dashboard.base.StoryLoadListener;
import app.status.core.helper.StatusLoader;
import app.status.core.helper.AlarmSettings;

import java.io.File;
import java.util.ArrayList;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public class StoryActivity extends BaseActivity implements StoriesProgressView.StoriesListener
{
    public StoriesProgressView spv;
    /**
     * Index into images of the current picture; it starts at 0.
     */
    int count;
    public ImageView image;
    ArrayList<File> images = new ArrayList<>();
    AlarmSettings prefs;

    // Accessors for the story loader.
    public static ArrayList<File> setImages(StoryActivity activity, ArrayList<File> images)
    {
        // Replaces the activity's list and returns the same list it was given.
        activity.images = images;
        return images;
    }

    public static int getCount(StoryActivity activity)
    {
        return activity.count;
    }

    public static AlarmSettings getPrefs(StoryActivity activity)
    {
        return activity.prefs;
    }

    @Override
    public void onNext()
    {
        // Pre-increments, so from count 0 it shows index 1.
        image.setImageBitmap(BitmapFactory.decodeFile(images.get(++count).getAbsolutePath()));
    }

    @Override
    public void onComplete()
    {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_case);
        ButterKnife.bind(this);
        prefs = new AlarmSettings(this);
        new StatusLoader(new StoryLoadListener(this)).load();
    }

    @Override
    public void onPrev()
    {
        // At index 0 the call returns, so count stays at 0.
        if (count - 1 < 0) return;
        image.setImageBitmap(BitmapFactory.decodeFile(images.get(--count).getAbsolutePath()));
    }
}
