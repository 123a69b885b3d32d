/*
 * Runs when a DeleteTask is done. It closes the activity, logs the count and shows the
 * cleaned-photos notification built from the activity's selectedCount.
 */
package app.duplicate;

import com.drasator.sharenow.R;
import com.drasator.sharenow.imagefinder.DuplicateImageActivity;

import app.promo.CleanResultNotifier;

public class DeleteTaskDoneRunnable implements Runnable {
    public final DuplicateImageActivity.DeleteTask deleteTask;

    public DeleteTaskDoneRunnable(DuplicateImageActivity.DeleteTask deleteTask) {
        this.deleteTask = deleteTask;
    }

    @Override
    public void run() {
        // After finish the activity is still used as the Context for the strings and the
        // notification below.
        this.deleteTask.activity.finish();
        System.out.println("DeleteTask.run " + this.deleteTask.activity.selectedCount);
        new CleanResultNotifier().showNotification(this.deleteTask.activity, "junkphoto", this.deleteTask.activity.getString(R.string.duplicate_photo_cleaned), this.deleteTask.activity.selectedCount + " " + this.deleteTask.activity.getString(R.string.duplicate_photo_cleaned_photos), true);
    }
}
