/*
 * A tap on the image preview runs ImagePriview.onBackPressed, which has the same effect as
 * pressing back.
 */
package app.media.ui;

import android.view.View;

import com.evdadex.share.activity.ImagePriview;

public class ImageBackClickListener implements View.OnClickListener {

	public final ImagePriview priview;

	public ImageBackClickListener(ImagePriview priview) {
		this.priview = priview;
	}

	@Override
	public void onClick(View v) {
		priview.onBackPressed();
	}
}
