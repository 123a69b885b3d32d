/*
 * Carries out the option picked in a music item's options dialog.
 */
package app.files.ui;

import android.content.DialogInterface;
import android.view.View;

import app.gallery.sections.FileUtils;
import app.media.MediaInfo;
import app.details.Analytics;

/**
 * Handles the choice made in a music item's options dialog.
 */
public class MenuClickListener implements DialogInterface.OnClickListener {

    private final int position;
    private final View anchorView;
    private final MediaListFragment musicFragment;

    public MenuClickListener(MediaListFragment musicFragment, int position, View anchorView) {
        this.musicFragment = musicFragment;
        this.position = position;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // The dialog is dismissed first, whatever option was picked.
        dialog.dismiss();
        // The item is looked up by the position captured at long-press time, at the moment the
        // option is chosen.
        MediaInfo info = MediaListFragment.getAdapter(musicFragment).getItem(position);
        // Option 0 opens the file with its mime type. Option 1 shows its details anchored to the
        // pressed view, and any other index does nothing.
        if (i == 0) FileUtils.openFile(musicFragment.getActivity(), info.path, info.mimeType);
        else if (i == 1) Analytics.showDetails(musicFragment.getActivity(), anchorView, info, true);
    }
}
