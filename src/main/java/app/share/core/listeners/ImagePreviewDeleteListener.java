/*
 * Handles the confirming click of the image preview's delete dialog. It deletes the file, removes
 * the MediaStore row whose DATA column equals the file's absolute path, and closes the preview.
 */
package app.share.core.listeners;

import android.content.DialogInterface;
import android.provider.MediaStore;
import android.widget.Toast;

import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.ImagePriview;

import java.io.File;

/**
 * The confirmed delete of the previewed image: the file and its MediaStore row go, and the
 * preview closes.
 */
public class ImagePreviewDeleteListener implements DialogInterface.OnClickListener {
    public final ImagePriview activity;
    public final String filePath;

    public ImagePreviewDeleteListener(ImagePriview activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(filePath);
        // The row removal and the toast run only when File.delete returns true. In every case the
        // dialog is dismissed and the activity finishes.
        if (file.delete()) {
            activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + " = ?", new String[]{file.getAbsolutePath()});
            Toast.makeText(activity, R.string.image_delete, Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
        activity.finish();
    }
}
