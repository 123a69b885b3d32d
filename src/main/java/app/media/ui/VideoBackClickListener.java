/*
 * A tap in the video player runs VideoPlayer.onBackPressed, which has the same effect as the back
 * key.
 */
package app.media.ui;

import android.view.View;

import com.evdadex.share.activity.VideoPlayer;

public class VideoBackClickListener implements View.OnClickListener {

	public final VideoPlayer player;

	public VideoBackClickListener(VideoPlayer player) {
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		player.onBackPressed();
	}
}
