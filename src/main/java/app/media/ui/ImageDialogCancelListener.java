/*
 * Dialog button handler that only cancels the dialog; the ImagePriview passed in is not kept.
 */
package app.media.ui;

import android.content.DialogInterface;

import com.evdadex.share.activity.ImagePriview;

public class ImageDialogCancelListener implements DialogInterface.OnClickListener {

	public ImageDialogCancelListener(ImagePriview priview) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
