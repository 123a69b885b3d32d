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
     * The referenced activity must still exist and be a SendActivity, otherwise this call throws.
     */
    @Override
    public void run() {
        ((SendActivity) SourceSelectFragment.SelectAllTask.getActivityRef(selectAllTask).get()).add(mediaItem.path, mediaItem);
    }
}
