/*
 * Shares the player's current video: a tap rebuilds its URI as a file URI and sends it through the
 * system chooser.
 */
package app.media.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evdadex.share.activity.VideoPlayer;

import java.io.File;

/**
 * Shares the video shown by the player through the system chooser.
 */
public class VideoShareClickListener implements View.OnClickListener {

    public final VideoPlayer player;

    public VideoShareClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        // Only the path is kept, so a content or other scheme becomes a file URI of that same
        // path.
        Uri uri = Uri.fromFile(new File(VideoPlayer.getVideoUri(player).getPath()));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        player.startActivity(Intent.createChooser(share, "Share Video"));
    }
}
