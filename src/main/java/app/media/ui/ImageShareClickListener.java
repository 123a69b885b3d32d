package app.media.ui;

import android.net.Uri;
import android.view.View;

import java.io.File;

import com.evdadex.share.activity.ImagePriview;

public class ImageShareClickListener implements View.OnClickListener {

    public final ImagePriview priview;

    public ImageShareClickListener(ImagePriview priview) {
        this.priview = priview;
    }

    /**
     * Turns the stored file path into a file Uri and shares the file currently
     * previewed.
     */
    @Override
    public void onClick(View v) {
        ImagePriview.shareImage(priview, Uri.fromFile(new File(ImagePriview.getFilePath(priview))));
    }
}
