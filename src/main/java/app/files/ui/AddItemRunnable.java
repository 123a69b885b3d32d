package app.files.ui;

import com.drasator.sharenow.activity.SendActivity;

import app.media.MediaInfo;

/**
 * Adds one item to the SendActivity selection on the UI thread.
 */
public class AddItemRunnable implements Runnable {
    private final SourceSelectFragment.SelectAllTask selectAllTask;
    private final MediaInfo mediaItem;

    public AddItemRunnable(SourceSelectFragment.SelectAllTask selectAllTask, MediaInfo mediaItem) {
        this.selectAllTask = selectAllTask;
        this.mediaItem = mediaItem;
    }

    /**
     * Does nothing once the activity has been collected; otherwise it must be a SendActivity.
     */
    @Override
    public void run() {
        SendActivity activity = (SendActivity) SourceSelectFragment.SelectAllTask.getActivityRef(selectAllTask).get();
        if (activity != null) activity.add(mediaItem.path, mediaItem);
    }
}
