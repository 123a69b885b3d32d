/*
 * Delete button handler for EditImageActivity. It plays the activity's shared animation on the
 * button, then opens ShowAdsDialog with a prompt, the current image path and the source flag as
 * extras.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.telnevia.activity.EditImageActivity;
import com.telnevia.activity.ShowAdsDialog;

/**
 * Asks, in ShowAdsDialog, whether to delete the shown image; that dialog deletes it.
 */
public class DeleteClickListener implements View.OnClickListener {

    public final EditImageActivity activity;

    public DeleteClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(activity.animation);
        Intent intent = new Intent(activity, ShowAdsDialog.class);
        intent.putExtra("dialogtext", "Do you want to delete this image?");
        // The extras are keyed by plain strings, so the receiving screen must read exactly these
        // keys.
        intent.putExtra("pathdel", activity.data);
        intent.putExtra("from_insta_page", activity.fromInsta);
        activity.startActivity(intent);
    }
}
