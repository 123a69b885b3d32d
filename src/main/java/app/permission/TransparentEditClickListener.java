/*
 * On click, gets the click URL from TransparentEditActivity and, if it is not null, has the
 * activity open it externally. A null URL makes the click do nothing.
 */
package app.permission;

import android.view.View;

import com.app.share.activity.TransparentEditActivity;

public class TransparentEditClickListener implements View.OnClickListener{
	private final TransparentEditActivity activity;
	public TransparentEditClickListener(TransparentEditActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(TransparentEditActivity.getClickUrl(activity) != null){
			activity.openExternalUrl(activity, TransparentEditActivity.getClickUrl(activity));
		}
	}
}
