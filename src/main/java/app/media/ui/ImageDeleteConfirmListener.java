/*
 * Dialog button handler that deletes the previewed image. It removes the file through
 * Analytics.deleteFile with the preview's content resolver, logs that result, deletes the file
 * directly, then shows a toast and closes the preview.
 */
package app.media.ui;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.widget.Toast;

import com.evdadex.share.activity.ImagePriview;

import app.analytics.Analytics;
import app.common.StringUtils;
import app.resources.StringResources;

import java.io.File;

public class ImageDeleteConfirmListener implements DialogInterface.OnClickListener {

	public final ImagePriview priview;
	public final String filePath;

	public ImageDeleteConfirmListener(ImagePriview priview, String filePath) {
		this.priview = priview;
		this.filePath = filePath;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		File file = new File(filePath);
		StringUtils.println("asdf my path is here ", file, System.out);
		ContentResolver contentResolver = priview.getContentResolver();
		File fDelete = new File(filePath);
		boolean result = Analytics.deleteFile(contentResolver, fDelete);
		System.out.println("asdf my path is here01 " + result);
		// This runs whatever the resolver call returned, and the toast and finish that follow run
		// whatever either delete returned.
		file.delete();
		Toast.makeText(priview, priview.getResources().getString(StringResources.image_delete), Toast.LENGTH_SHORT).show();
		priview.finish();

	}
}
