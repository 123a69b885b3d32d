/*
 * Handles a choice in a document's item menu. It dismisses the dialog and looks up the item at the
 * stored position in the fragment's adapter. It then opens the file for index 0, or shows its
 * details anchored on the tapped view for index 1.
 */
package app.files.ui;

import android.content.DialogInterface;
import android.view.View;

import app.details.Analytics;
import app.media.MediaInfo;
import app.gallery.sections.FileUtils;

public class ItemMenuListener implements DialogInterface.OnClickListener {

    public final DocsFragment fragment;
    public final int position;
    public final View anchorView;

    public ItemMenuListener(DocsFragment fragment, final int position, View anchorView) {
        this.fragment = fragment;
        this.position = position;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MediaInfo item = DocsFragment.getAdapter(fragment).getItem(position);
        // The indices follow the option order built in showItemMenu.
        if (which == 0) {
            FileUtils.openFile(fragment.getActivity(), item.path, item.mimeType);
        } else if (which == 1) {
            Analytics.showDetails(fragment.getActivity(), anchorView, item, true);
        }
    }
}
