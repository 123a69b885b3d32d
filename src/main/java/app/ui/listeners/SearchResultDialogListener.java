/*
 * Handles the two-choice dialog shown for a search result. Choice 0 opens the item, choice 1 opens
 * its details, and any other choice only dismisses the dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.drasator.sharenow.activity.SearchActivityNew;

import app.media.MediaInfo;
import app.gallery.sections.FileUtils;

public class SearchResultDialogListener implements DialogInterface.OnClickListener {
    public final SearchActivityNew activity;
    public final MediaInfo selectedItem;

    public SearchResultDialogListener(SearchActivityNew activity, MediaInfo selectedItem) {
        this.activity = activity;
        this.selectedItem = selectedItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int pos) {
        dialog.dismiss();
        if (pos == 0) {
            // Only media type 4 is checked as an installed package, with albumName used as the
            // package name. For example, a type-4 item whose package is installed is launched,
            // while items of other types are opened as files by path and MIME type.
            boolean installed = selectedItem.mediaType == 4 && SearchActivityNew.isPackageInstalled(activity, selectedItem.albumName);
            if (installed) {
                Intent launch = activity.getPackageManager().getLaunchIntentForPackage(selectedItem.albumName);
                // If an installed package has no launch intent, nothing is started and the file is
                // not opened either.
                if (launch != null) activity.startActivity(launch);
            } else {
                FileUtils.openFile(activity, selectedItem.path, selectedItem.mimeType);
            }
            return;
        }
        if (pos == 1) {
            SearchActivityNew.openDetails(activity, selectedItem);
        }
    }
}
