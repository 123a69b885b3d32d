package app.ui.listeners;

import com.evdadex.share.activity.ReceivedFilesActivityNew;

import app.media.adapter2.ReceivedFilesAdapter;

import java.util.List;

/**
 * A long press on a received file: keeps the screen and the per-section lists the item is looked up in.
 */
public class ReceivedFilesLongClickListener implements ReceivedFilesAdapter.OnItemLongClickListener {
    public final ReceivedFilesActivityNew activity;
    public final List data;

    public ReceivedFilesLongClickListener(ReceivedFilesActivityNew activity, List data) {
        this.activity = activity;
        this.data = data;
    }
}
