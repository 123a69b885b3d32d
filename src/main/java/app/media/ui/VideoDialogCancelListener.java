/*
 * Dialog button handler that cancels the dialog and restarts the player's videoLayout.
 */
package app.media.ui;

import android.content.DialogInterface;

import com.evdadex.share.activity.VideoPlayer;

public class VideoDialogCancelListener implements DialogInterface.OnClickListener {
    public final VideoPlayer player;

    public VideoDialogCancelListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // This resumes the playback that VideoDeleteClickListener paused before the dialog opened.
        this.player.videoLayout.start();
    }
}
