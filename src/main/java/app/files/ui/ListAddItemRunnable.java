package app.files.ui;

import com.drasator.sharenow.activity.SendActivity;

import app.media.MediaInfo;

/**
 * Adds one music item to the SendActivity selection on the UI thread.
 */
public class ListAddItemRunnable implements Runnable {
    private final MusicFragment.ItemNotifyTask itemNotifyTask;
    private final MediaInfo mediaItem;

    public ListAddItemRunnable(MusicFragment.ItemNotifyTask itemNotifyTask, MediaInfo mediaItem) {
        this.itemNotifyTask = itemNotifyTask;
        this.mediaItem = mediaItem;
    }

    /**
     * The referenced activity must still exist and be a SendActivity, otherwise this call throws.
     */
    @Override
    public void run() {
        ((SendActivity) MusicFragment.ItemNotifyTask.getActivityRef(itemNotifyTask).get()).add(mediaItem.path, mediaItem);
    }
}
