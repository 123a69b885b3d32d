/*
 * Receives loaded status images for a StoryActivity and starts its story progress view at a chosen
 * position. If no images remain or loading fails, the activity is closed.
 */
package app.ui.dashboard.base;

import android.graphics.BitmapFactory;

import com.telnevia.whatsappstatus.activity.StoryActivity;

import app.status.core.helper.StatusLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * Starts StoryActivity's stories at the image named by its "path" extra (else the newest) and
 * steps through the rest; with no images the screen closes.
 */
public class StoryLoadListener implements StatusLoader.LoaderListener {

    public final StoryActivity activity;

    public StoryLoadListener(StoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ArrayList<File> images, String[] paths) {
        int from = 0;
        String path = activity.getIntent().getStringExtra("path");
        // The matching index in paths is used to slice images, so both must be in the same order.
        // The loop keeps the last match and does not run when there is no extra. For example,
        // paths [a, b, a] with path a gives from = 2.
        for (int i = 0; path != null && i < paths.length; i++) {
            if (paths[i].equals(path)) from = i;
        }
        // Images before the match are dropped. The list setImages returns is the one that is shown
        // and counted.
        ArrayList<File> stories = StoryActivity.setImages(activity, new ArrayList<>(images.subList(from, images.size())));
        if (stories.isEmpty()) {
            activity.finish();
            return;
        }
        // The first bitmap is picked by the activity's current count, not by index 0.
        activity.image.setImageBitmap(BitmapFactory.decodeFile(stories.get(StoryActivity.getCount(activity)).getAbsolutePath()));
        activity.spv.setStoriesCount(stories.size());
        activity.spv.setStoryDuration(StoryActivity.getPrefs(activity).getStoryDuration());
        activity.spv.setStoriesListener(activity);
        activity.spv.startStories();
    }

    @Override
    public void onFailed(ArrayList<File> images) {
        activity.finish();
    }
}
