/*
 * Finishes the scan screen. It writes the scanned count and size to the message view, and switches
 * the adapter to auto mode so it picks keepers and counts totals. It then hides the progress bar
 * and shows the empty state when the list has no rows.
 */
package app.duplicate;

import app.common.base.data.format.size.BytesFormatter;

import com.drasator.sharenow.R;
import com.drasator.sharenow.imagefinder.DuplicateImageActivity;

public class ScanDoneRunnable implements Runnable {

    public final DuplicateImageActivity activity;
    public final int scannedCount;
    public final long scannedSize;

    public ScanDoneRunnable(DuplicateImageActivity activity, int scannedCount, long scannedSize) {
        this.activity = activity;
        this.scannedCount = scannedCount;
        this.scannedSize = scannedSize;
    }

    @Override
    public void run() {
        // Text is the count, then the formatted size in brackets, then the scanned label.
        DuplicateImageActivity.getMessageView(this.activity).setText(String.valueOf(this.scannedCount) + " (" + BytesFormatter.formatSize(this.scannedSize).toString() + ") " + this.activity.getString(R.string.image_scanned));
        // setAutoSelect(true) also redraws the list, so the groups that AddSectionRunnable added
        // appear here.
        DuplicateImageActivity.getAdapter(this.activity).setAutoSelect(true);
        this.activity.findViewById(R.id.progressBar).setVisibility(8);

        // Checked after setAutoSelect, once all groups are in the adapter.
        if (DuplicateImageActivity.getAdapter(this.activity).getItemCount() == 0) {
            DuplicateImageActivity.showNoDataState(this.activity);
        }
    }
}
