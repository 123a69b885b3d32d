package app.ui.listeners;

import android.net.Uri;
import android.view.View;

import java.io.File;

import com.drasator.sharenow.activity.ImagePriview;

public class ImagePreviewShareListener implements View.OnClickListener {
    public final ImagePriview activity;
    public ImagePreviewShareListener(ImagePriview activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stored value is a plain file path, shared as a file Uri.
        ImagePriview.shareImage(activity, Uri.fromFile(new File(ImagePriview.getFileUri(activity))));
    }
}
