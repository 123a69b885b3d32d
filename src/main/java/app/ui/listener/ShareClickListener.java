package app.ui.listener;

import android.net.Uri;
import android.view.View;

import com.telnevia.activity.EditImageActivity;

import java.io.File;

/**
 * Shares the image. A turned image is saved first and its copy shared; that copy becomes the
 * share path, which the next save replaces.
 */
public class ShareClickListener implements View.OnClickListener {

    public final EditImageActivity activity;

    public ShareClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(activity.animation);
        String path = activity.data;
        if (activity.rotated) {
            path = activity.saveEditedImage();
            activity.preference.setSharePath(path);
            activity.imageChanged = true;
        }
        activity.shareImage(activity, Uri.fromFile(new File(path)));
    }
}
