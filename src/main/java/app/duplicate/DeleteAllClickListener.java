/*
 * Handles the delete-all button. With at least one photo selected it opens the confirmation dialog
 * wired to DeleteAllConfirmListener and then shows an ad. Otherwise it shows a short prompt toast.
 */
package app.duplicate;

import android.view.View;
import android.widget.Toast;

import com.drasator.sharenow.R;
import com.drasator.sharenow.imagefinder.DuplicateImageActivity;

import app.engine.AdManager;

public class DeleteAllClickListener implements View.OnClickListener {

    public final DuplicateImageActivity activity;

    public DeleteAllClickListener(DuplicateImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The count is copied onto the activity before the dialog opens, so
            // DeleteTaskDoneRunnable can still report it after the files are gone.
            this.activity.selectedCount = DuplicateImageActivity.getAdapter(this.activity).selectedCount;
            if (DuplicateImageActivity.getAdapter(this.activity).selectedCount > 0) {
                DuplicateImageActivity activity = this.activity;
                activity.showDeleteConfirm(DuplicateImageActivity.getAdapter(this.activity).selectedCount, new DeleteAllConfirmListener(this));

                AdManager.getInstance().showAd(activity, false);

            } else {
                Toast.makeText(this.activity, this.activity.getString(R.string.select_images), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception is only printed, and the click does nothing more.
            e.printStackTrace();
        }
    }
}
