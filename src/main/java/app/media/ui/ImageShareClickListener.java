package app.media.ui;

import android.net.Uri;
import android.view.View;

import com.evdadex.share.activity.ImagePriview;

public class ImageShareClickListener implements View.OnClickListener {

    public final ImagePriview priview;

    public ImageShareClickListener(ImagePriview priview) {
        this.priview = priview;
    }

    /**
     * Turns the stored file path into a Uri with Uri.parse and shares the file currently
     * previewed.
     */
    @Override
    public void onClick(View v) {
        ImagePriview.shareImage(priview, Uri.parse(ImagePriview.getFilePath(priview)));
    }
}
