package app.files.ui;

import com.drasator.sharenow.activity.SendActivity;

import app.media.MediaInfo;

/**
 * Adds one music item to the SendActivity selection on the UI thread.
 */
public class ListAddItemRunnable implements Runnable {
    private final MediaListFragment.ItemNotifyTask itemNotifyTask;
    private final MediaInfo mediaItem;

    public ListAddItemRunnable(MediaListFragment.ItemNotifyTask itemNotifyTask, MediaInfo mediaItem) {
        this.itemNotifyTask = itemNotifyTask;
        this.mediaItem = mediaItem;
    }

    /**
     * Does nothing once the activity has been collected; otherwise it must be a SendActivity.
     */
    @Override
    public void run() {
        SendActivity activity = (SendActivity) MediaListFragment.ItemNotifyTask.getActivityRef(itemNotifyTask).get();
        if (activity != null) activity.add(mediaItem.path, mediaItem);
    }
}
