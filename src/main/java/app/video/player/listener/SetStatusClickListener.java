package app.video.player.listener;

import android.view.View;

import com.telnevia.whatsappstatus.video.GalleryVideoPlayer;

/**
 * Save button: copies the playing video into the save folder and tells local listeners a save
 * happened ("custom-event-name", message true).
 */
public class SetStatusClickListener implements View.OnClickListener {

    public final GalleryVideoPlayer player;

    public SetStatusClickListener(GalleryVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.copyVideo(GalleryVideoPlayer.getVideoUri(player).getPath(), GalleryVideoPlayer.getStoragePath(player));
        player.scanSavedFile();
        GalleryVideoPlayer.broadcastMessage(player, true);
    }
}
