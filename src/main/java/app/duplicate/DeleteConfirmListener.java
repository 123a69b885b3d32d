/*
 * Confirms deleting one group. It removes the group's selected files and its row through the
 * adapter, redraws, refreshes the summary, closes the activity, then posts CleanedMessageRunnable.
 */
package app.duplicate;

import android.content.DialogInterface;
import android.os.Handler;

import com.drasator.sharenow.imagefinder.DuplicateImageActivity;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final SectionDeleteClickListener sectionDeleteClickListener;
    /**
     * The selected count taken when the dialog opened; CleanedMessageRunnable prints it.
     */
    public final int selectedCount;

    public DeleteConfirmListener(SectionDeleteClickListener sectionDeleteClickListener, int selectedCount) {
        this.sectionDeleteClickListener = sectionDeleteClickListener;
        this.selectedCount = selectedCount;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.sectionDeleteClickListener.adapter.removeSection(this.sectionDeleteClickListener.sectionGroup);
        // removeSection does not notify the list itself, so this redraw is needed.
        this.sectionDeleteClickListener.adapter.notifyDataSetChanged();
        ((DuplicateImageActivity) this.sectionDeleteClickListener.adapter.context).updateSummary();
        ((DuplicateImageActivity) this.sectionDeleteClickListener.adapter.context).finish();

        // A Handler built here is tied to the calling thread's looper. The 450 ms delay runs the
        // notification after finish.
        new Handler().postDelayed(new CleanedMessageRunnable(this), 450);

    }
}
