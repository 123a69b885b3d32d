/*
 * Handles the delete-selected button. It copies the adapter's selected count onto the activity.
 * Above zero it opens the confirmation dialog with DeleteSelectedConfirmListener; at zero or less
 * it shows a prompt toast.
 */
package app.duplicate;

import android.view.View;
import android.widget.Toast;

import com.drasator.sharenow.R;
import com.drasator.sharenow.imagefinder.DuplicateImageActivity;

public class DeleteSelectedClickListener implements View.OnClickListener {

    public final DuplicateImageActivity activity;

    public DeleteSelectedClickListener(DuplicateImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The copy lets DeleteTaskDoneRunnable report the count after DeleteTask runs.
            this.activity.selectedCount = DuplicateImageActivity.getAdapter(this.activity).selectedCount;
            if (DuplicateImageActivity.getAdapter(this.activity).selectedCount > 0) {
                this.activity.showDeleteConfirm(DuplicateImageActivity.getAdapter(this.activity).selectedCount, new DeleteSelectedConfirmListener(this));
            } else {
                Toast.makeText(this.activity, this.activity.getString(R.string.select_images), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed.
            e.printStackTrace();
        }
    }
}
