/*
 * A tap logs the video's Uri, pauses playback, and opens the player's delete dialog.
 */
package app.media.ui;

import android.view.View;

import com.evdadex.share.activity.VideoPlayer;

import app.common.StringUtils;

public class VideoDeleteClickListener implements View.OnClickListener {
    public final VideoPlayer player;

    public VideoDeleteClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        
        System.out.println(StringUtils.newBuilder("my uri is here delete ").append(VideoPlayer.getVideoUri(player)).toString());
        // Pausing first holds the video still behind the dialog; VideoDialogCancelListener starts
        // it again when its button is pressed.
        player.videoLayout.pause();
        VideoPlayer.invokeShowDeleteDialog(player);
    }
}
