/*
 * Closes the image preview screen by finishing the activity when the bound view is clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.drasator.sharenow.activity.ImagePriview;

public class ImagePreviewCloseListener implements View.OnClickListener {
    public final ImagePriview activity;
    public ImagePreviewCloseListener(ImagePriview activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
