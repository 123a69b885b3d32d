/*
 * Refreshes the audio player screen from the MediaPlayer and playlist held by PlayerActivity,
 * reaching them through its static accessors. Each run writes the total and elapsed times and
 * moves the seek bar. It then fills the name, date and duration-plus-size labels for the entry at
 * the current index, and posts itself again 100 ms later. The playlist and duration lists are both
 * read at that index, so their entries must line up.
 */
package app.media.ui;

import android.widget.TextView;

import app.common.StringUtils;
import app.resources.IdRes;
import app.share.util.DateFormats;

import java.io.File;
import java.util.Date;

public class AudioProgressUpdater implements Runnable {

    public final PlayerActivity activity;

    public AudioProgressUpdater(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long total = PlayerActivity.getMediaPlayer(activity).getDuration();
        long currentDuration = PlayerActivity.getMediaPlayer(activity).getCurrentPosition();

        PlayerActivity.getEndTimeView(activity).setText(
                StringUtils.newBuilder("")
                        .append(PlayerActivity.getSeekCalculator(activity).formatDuration(total))
                        .toString());
        PlayerActivity.getStartTimeView(activity).setText(
                StringUtils.newBuilder("")
                        .append(PlayerActivity.getSeekCalculator(activity).formatDuration(
                                currentDuration))
                        .toString());

        // The int cast drops any fraction, so a percentage of 42.7 sets the bar to 42.
        int progress = (int) (PlayerActivity.getSeekCalculator(activity)
                .calculatePercentage(currentDuration, total));

        PlayerActivity.getSeekBar(activity).setProgress(progress);

        // The date text is stored on the activity here and read back for the audio_time label
        // below, so this step must come first.
        PlayerActivity.setDateText(activity, PlayerActivity.getDateFormat(activity).format(
                new Date(((File) PlayerActivity.getPlaylist(activity).get(
                                PlayerActivity.getCurrentIndex(activity))).lastModified())));

        ((TextView)activity.findViewById(IdRes.audio_name)).setText(((File) PlayerActivity.getPlaylist(activity).get(
		     PlayerActivity.getCurrentIndex(activity))).getName());

        ((TextView) activity.findViewById(IdRes.audio_time)).setText(PlayerActivity.getDateText(activity));

        ((TextView) activity.findViewById(IdRes.audio_size)).setText(
                DateFormats.formatDuration(activity, (Integer) PlayerActivity.getDurations(activity).get(PlayerActivity.getCurrentIndex(activity))) +
                        " | "
                        + DateFormats.formatSize(activity, ((File) PlayerActivity.getPlaylist(activity).get(PlayerActivity.getCurrentIndex(activity))).length()));
        // Posting itself from inside run keeps the refresh going about ten times a second, for as
        // long as these posts stay queued on the handler.
        PlayerActivity.getHandler(activity).postDelayed(this, 100);
    }
}
