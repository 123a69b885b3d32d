/*
 * On click, reads the preview's stored file value with getFileUri and passes it, together with the
 * activity, to ImagePriview.confirmDelete.
 */
package app.ui.listeners;

import android.view.View;

import com.drasator.sharenow.activity.ImagePriview;

public class ImagePreviewSaveListener implements View.OnClickListener {
    public final ImagePriview activity;
    public ImagePreviewSaveListener(ImagePriview activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImagePriview.confirmDelete(activity, ImagePriview.getFileUri(activity));
    }
}
