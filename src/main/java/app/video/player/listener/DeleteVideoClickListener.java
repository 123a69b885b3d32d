package app.video.player.listener;

import android.content.Intent;
import android.view.View;

import com.telnevia.customprompt.DeleteConfirmPrompt;
import com.telnevia.whatsappstatus.video.GalleryVideoPlayer;

/**
 * Delete button: stops the video, asks in DeleteConfirmPrompt and closes the player, whose list
 * then reloads.
 */
public class DeleteVideoClickListener implements View.OnClickListener {

    public final GalleryVideoPlayer player;

    public DeleteVideoClickListener(GalleryVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.videoLayout.pause();
        player.startActivity(new Intent(player, DeleteConfirmPrompt.class)
                .putExtra("path", GalleryVideoPlayer.getVideoUri(player).getPath()));
        player.finish();
    }
}
