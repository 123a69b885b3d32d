package app.ui.listeners;

import com.evdadex.share.activity.ReceivedFilesActivityNew;

import app.media.adapter2.ReceivedFilesAdapter;

import java.util.List;

/**
 * A tap on a received file: keeps the screen and the per-section lists the item is looked up in.
 */
public class ReceivedFilesClickListener implements ReceivedFilesAdapter.OnItemClickListener {
    public final ReceivedFilesActivityNew activity;
    public final List data;

    public ReceivedFilesClickListener(ReceivedFilesActivityNew activity, List data) {
        this.activity = activity;
        this.data = data;
    }
}
