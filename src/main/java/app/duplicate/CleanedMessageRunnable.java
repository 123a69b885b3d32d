/*
 * Shows the result notification after one group was deleted. It reaches the context through
 * DeleteConfirmListener, then its SectionDeleteClickListener, then the adapter.
 * DeleteConfirmListener posts it with a delay.
 */
package app.duplicate;

import app.promo.CleanResultNotifier;

import com.drasator.sharenow.R;

public class CleanedMessageRunnable implements Runnable {
    public final DeleteConfirmListener deleteConfirmListener;

    public CleanedMessageRunnable(DeleteConfirmListener deleteConfirmListener) {
        this.deleteConfirmListener = deleteConfirmListener;
    }

    @Override
    public void run() {
        // The body uses the count the dialog was opened with, so three selected photos give "3 "
        // followed by the photos string.
        new CleanResultNotifier().showNotification(this.deleteConfirmListener.sectionDeleteClickListener.adapter.context, "junkphoto", this.deleteConfirmListener.sectionDeleteClickListener.adapter.context.getResources().getString(R.string.duplicate_photo_cleaned), this.deleteConfirmListener.selectedCount + " " + this.deleteConfirmListener.sectionDeleteClickListener.adapter.context.getResources().getString(R.string.duplicate_photo_cleaned_photos), true);
    }
}
