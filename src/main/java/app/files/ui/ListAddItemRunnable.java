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
     * The referenced activity must still exist and be a SendActivity, otherwise this call throws.
     */
    @Override
    public void run() {
        ((SendActivity) MediaListFragment.ItemNotifyTask.getActivityRef(itemNotifyTask).get()).add(mediaItem.path, mediaItem);
    }
}
