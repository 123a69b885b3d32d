package app.ui.listeners;

import android.net.Uri;
import android.view.View;

import com.drasator.sharenow.activity.ImagePriview;

public class ImagePreviewShareListener implements View.OnClickListener {
    public final ImagePriview activity;
    public ImagePreviewShareListener(ImagePriview activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stored file URI string is parsed into a Uri before sharing.
        ImagePriview.shareImage(activity, Uri.parse(ImagePriview.getFileUri(activity)));
    }
}
