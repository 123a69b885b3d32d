/*
 * Carries out the choice made in FolderTabFragment's open/details dialog for the item at a stored
 * position.
 */
package app.files.ui;

import android.content.DialogInterface;

import app.gallery.sections.FileUtils;
import app.media.MediaInfo;

public class FolderDialogListener implements DialogInterface.OnClickListener {
    public final FolderTabFragment fragment;
    public final int position;

    public FolderDialogListener(FolderTabFragment fragment, int i) {
        this.fragment = fragment;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is dismissed first, then the item is fetched from the adapter's current list;
        // index 0 opens the file with its MIME type and 1 shows its details.
        dialogInterface.dismiss();
        MediaInfo media = FolderTabFragment.getAdapter(fragment).getItem(position);
        if (i == 0) {
            FileUtils.openFile(fragment.getActivity(), media.path, media.mimeType);
        } else if (i == 1) {
            FolderTabFragment.showFolderDetailsFor(fragment, media);
        }
    }
}
