package app.media.ui;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.widget.Toast;

import com.evdadex.share.activity.VideoPlayer;

import app.analytics.Analytics;
import app.resources.StringResources;

import java.io.File;

public class VideoDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final VideoPlayer player;

    public VideoDeleteConfirmListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stores a File built from the path part of the video Uri. The null check below reads this
        // stored value back.
        VideoPlayer.setPath(this.player, new File(VideoPlayer.getVideoUri(this.player).getPath()));
        ContentResolver contentResolver = this.player.getContentResolver();
        boolean deleted = Analytics.deleteFile(contentResolver, new File(VideoPlayer.getVideoUri(this.player).getPath()));
        // The resolver result is logged. The direct delete runs when the stored path is not null;
        // the toast and finish run only when one of the deletes succeeded, otherwise the player stays open.
        if (VideoPlayer.getPath2(this.player) != null) {
            System.out.println("delete here on fun " + deleted);
            boolean removed = VideoPlayer.getPath2(this.player).delete();
            if (deleted || removed) {
                Toast.makeText(this.player, this.player.getResources().getString(StringResources.video_deleted), Toast.LENGTH_SHORT).show();
                this.player.finish();
            }
        }
    }
}
