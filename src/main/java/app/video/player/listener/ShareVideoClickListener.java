package app.video.player.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telnevia.whatsappstatus.video.GalleryVideoPlayer;

import java.io.File;

/**
 * Share button: sends the playing video through the share chooser.
 */
public class ShareVideoClickListener implements View.OnClickListener {

    public final GalleryVideoPlayer player;

    public ShareVideoClickListener(GalleryVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        // Only the path of the player's Uri is kept and rebuilt as a file Uri, so the stream
        // always carries a file: scheme.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(GalleryVideoPlayer.getVideoUri(player).getPath())));
        player.startActivity(Intent.createChooser(intent, "Share with"));
    }
}
