/*
 * A tap asks ImagePriview to confirm deleting the file at the preview's stored path, through its
 * static confirmDelete.
 */
package app.media.ui;

import android.view.View;

import com.evdadex.share.activity.ImagePriview;

public class ImageOpenClickListener implements View.OnClickListener {

	public final ImagePriview priview;

	public ImageOpenClickListener(ImagePriview priview) {
		this.priview = priview;
	}

	@Override
	public void onClick(View v) {
		ImagePriview.confirmDelete(priview, ImagePriview.getFilePath(priview));
	}
}
