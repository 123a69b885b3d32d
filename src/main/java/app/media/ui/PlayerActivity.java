/*
 * Plays audio files from a list. onCreate builds the playlist either from a passed list of
 * MediaItem or by scanning the Audios directory at any depth for files with known extensions. It
 * keeps only files MediaPlayer can open, storing their durations in a parallel list, sorts both
 * lists newest first and starts at the file named by the key_file_path extra. One MediaPlayer is
 * reused for every track, and a Handler posts the AudioProgressUpdater after 100 ms. Previous and
 * next wrap around the playlist, and deleting the current file closes the activity.
 */
package app.media.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.evdadex.share.views.CircleImageView;

import app.engine.AdManager;
import app.common.StringUtils;
import app.resources.ArrayRes;
import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringResources;
import app.share.util.MediaItem;
import app.share.util.DateFormats;
import app.share.util.PackageUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class PlayerActivity extends BaseActivity
        implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {


    /**
     * Created in onCreate after the playlist is built, reset and reused for each track by
     * playIndex, and released in onDestroy.
     */
    public MediaPlayer mediaPlayer = null;

    /**
     * Output of scanAudioFiles: replaced by a new list on each call and appended to by
     * scanDirectory.
     */
    public ArrayList<File> list;
    /**
     * Index into playlist of the track shown; stays -1 until the requested path is found, and then
     * onCreate finishes the activity.
     */
    public int currentIndex = -1;
    public Handler mHandler = new Handler();

    /**
     * playlist and durations are parallel: durations.get(i) is the length in milliseconds reported
     * for playlist.get(i), kept in step by addToPlaylist and by the re-sort in onCreate.
     */
    public List<File> playlist = new ArrayList<File>();
    public ArrayList<Integer> durations = new ArrayList<>();
    /**
     * Posted through scheduleProgressUpdate, and removed before a seek, on delete and in
     * onDestroy.
     */
    public Runnable progressTask = new AudioProgressUpdater(this);
    public TextView startTimeView, endTimeView;
    public SeekBar seekBar;
    public ImageButton playButton;
    public ImageView nextButton, previousButton;

    /**
     * Used by onStopTrackingTouch to turn the seek bar progress (playIndex sets its max to 100)
     * and the track duration into a position for seekTo.
     */
    public PackageUtils seekCalculator;
    public SimpleDateFormat dateFormat;
    public String dateText;

    /**
     * Opens the player on the file at the given path; onCreate compares this extra with each
     * playlist path.
     */
    public static void startPlayer(Context context, String msg) {
        context.startActivity(new Intent(context, PlayerActivity.class).putExtra("key_file_path", msg));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Holds back the progress updates for the whole drag; onStopTrackingTouch posts them
        // again.
        mHandler.removeCallbacks(progressTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Any pending update is removed first, so the reschedule below leaves a single posted
        // update.
        mHandler.removeCallbacks(progressTask);
        int totalDuration = mediaPlayer.getDuration();
        int currentPosition = seekCalculator.scaleProgress(seekBar.getProgress(), totalDuration);
        mediaPlayer.seekTo(currentPosition);
        scheduleProgressUpdate();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * Loads and starts playlist entry i on the shared player: reset clears the previous track so
     * setDataSource is allowed again, and prepare runs synchronously on the calling thread. Does
     * nothing on an empty playlist, and i must be a valid index. A load error only prints its
     * stack trace, and steps not yet reached are skipped, leaving the title and buttons as they
     * were.
     */
    public void playIndex(int i) {
        if (playlist.size() > 0) {
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(playlist.get(i).getAbsolutePath());
                mediaPlayer.prepare();
                mediaPlayer.start();
                setTitle(playlist.get(i).getName());
                playButton.setSelected(true);
                // Progress starts again at 0 on a 0 to 100 scale for the new track.
                seekBar.setProgress(0);
                seekBar.setMax(100);
                scheduleProgressUpdate();

                loadAlbumArt(i);

                nextButton.setColorFilter(ContextCompat.getColor(this, ColorRes.colorPrimary), PorterDuff.Mode.SRC_IN);
                previousButton.setColorFilter(ContextCompat.getColor(this, ColorRes.colorPrimary), PorterDuff.Mode.SRC_IN);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pauses only while playing and marks the play button as not selected to match.
     */
    public final void pausePlayback() {
        if (mediaPlayer.isPlaying() && mediaPlayer != null) {
            mediaPlayer.pause();
            playButton.setSelected(false);
        }
    }

    public void scheduleProgressUpdate() {
        mHandler.postDelayed(progressTask, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The updates are removed before release, so no queued update reaches a released player.
        mHandler.removeCallbacks(progressTask);
        mediaPlayer.release();
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        // Only the button changes when a track ends; playback does not move on to the next file.
        playButton.setSelected(false);
    }


    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        ((TextView) findViewById(IdRes.audio_name)).setText(title);
    }

    /**
     * Returns a new list of non-empty files under the directory, at any depth, whose lower-cased
     * name ends with a dot and one of the encodings_values extensions. For example, with mp3
     * listed, song.MP3 matches after lower-casing, while an empty song.mp3 is skipped. When
     * listFiles returns null, as for a missing or unreadable directory, the list is empty.
     */
    public List<File> scanAudioFiles(File file) {
        list = new ArrayList<File>();

        File listFile[] = file.listFiles();
        if (listFile == null) {
            return list;
        }
        for (int i = 0; i < listFile.length; i++) {

            if (listFile[i].isDirectory()) {
                // Subdirectories add to the same list field, which is why list is assigned before
                // this loop.
                scanDirectory(listFile[i]);
            } else {
                if (listFile[i].length() <= 0) {
                    continue;
                }
                String[] encodings = getResources().getStringArray(ArrayRes.encodings_values);
                String fileName = listFile[i].getName().toLowerCase();
                for (String enc : encodings) {
                    if (fileName.endsWith("." + enc)) {
                        list.add(listFile[i]);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Recursive helper that adds matching files to list, which scanAudioFiles must create first;
     * it applies the same size and extension test.
     */
    public final void scanDirectory(File directory) {
        File listFile[] = directory.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (File aListFile : listFile) {
                if (aListFile.isDirectory()) {
                    scanDirectory(aListFile);
                } else {
                    if (aListFile.length() <= 0) {
                        continue;
                    }
                    String[] encodings = getResources().getStringArray(ArrayRes.encodings_values);
                    String fileName = aListFile.getName().toLowerCase();
                    for (String enc : encodings) {
                        if (fileName.endsWith("." + enc)) {
                            list.add(aListFile);
                        }
                    }
                }

            }
        }
    }

    /**
     * Adds a regular file only if MediaPlayer.create can open it, recording the duration it
     * reports and releasing that temporary player at once. Files that fail are logged and left
     * out, so a requested file can be missing from the playlist.
     */
    public final void addToPlaylist(File file) {
        if (file.isFile()) {
            MediaPlayer mp = MediaPlayer.create(this, Uri.fromFile(file));
            if (mp != null) {
                int duration = mp.getDuration();
                mp.release();
                playlist.add(file);
                durations.add(duration);
            } else {
                Log.e("", file.toString());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_player);
        // Listing all the audio files
        List<MediaItem> data = (ArrayList<MediaItem>) getIntent().getSerializableExtra("key_media_list");
        // When the extra is absent or the list is empty, the Audios directory is scanned instead.
        if (data == null || data.isEmpty()) {
            File dir = DateFormats.getDirectory("Audios");
            List<File> list = scanAudioFiles(dir);
            for (File file : list) {
                addToPlaylist(file);
            }
        } else {
            for (MediaItem item : data) {
                addToPlaylist(new File(item.mediaPath));
            }
        }
        // The playlist is sorted, and durations is rebuilt by finding each file's old position in
        // these copies, so both lists stay parallel. For example, [a, b] with [3000, 5000], where
        // b is newer, becomes [b, a] with [5000, 3000]. indexOf uses File.equals, so a path listed
        // twice takes the duration of its first entry.
        List<File> unsortedPlaylist = new ArrayList<File>(playlist);
        ArrayList<Integer> unsortedDurations = new ArrayList<>(durations);
        // Sorts newest first by last-modified time; the constructor argument is ignored.
        Collections.sort(playlist, new FileTimeComparator((AudioProgressUpdater) null));
        durations.clear();
        for (File file : playlist) {
            durations.add(unsortedDurations.get(unsortedPlaylist.indexOf(file)));
        }
        for (File file : playlist) {
            // The "key_file_path" extra must be present. If several entries match, the last one
            // wins. currentIndex stays -1 when none matches.
            if (getIntent().getStringExtra("key_file_path").equals(file.getPath())) {
                currentIndex = playlist.indexOf(file);
                System.out.println(StringUtils.newBuilder("<<<PlayerActivity.scan ").append(currentIndex).append(" ").append(file.getPath()).toString());
            }
        }


        findViewById(IdRes.iv_back).setOnClickListener(v -> onBackPressed());
        startTimeView = (TextView) findViewById(IdRes.recording_player_start);
        endTimeView = (TextView) findViewById(IdRes.recording_player_end);
        seekBar = (SeekBar) findViewById(IdRes.recording_player_seek);
        playButton = (ImageButton) findViewById(IdRes.recording_player_play);
        nextButton = (ImageView) findViewById(IdRes.recording_next);

        previousButton = (ImageView) findViewById(IdRes.recording_previous);

        mediaPlayer = new MediaPlayer();
        seekCalculator = new PackageUtils();

        // Day/month/year, then the 24-hour hour and the minutes with a dot between them and an
        // AM/PM marker, in the default locale.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy | HH.mm aaa");

        // A requested file that no player could open is not in the playlist: nothing to play.
        if (currentIndex == -1) {
            finish();
            return;
        }
        // The header shows the modification time, then the duration and size, all read at
        // currentIndex from the parallel lists.
        dateText = dateFormat.format(new Date(playlist.get(currentIndex).lastModified()));
        ((TextView) findViewById(IdRes.audio_name)).setText(playlist.get(currentIndex).getName());
        ((TextView) findViewById(IdRes.audio_time)).setText(dateText);
        ((TextView) findViewById(IdRes.audio_size)).setText(DateFormats.formatDuration(this, durations.get(currentIndex)) + " | " + DateFormats.formatSize(this, playlist.get(currentIndex).length()));

        // Listeners are set before playback starts, so seeks and the end of the first track are
        // handled.
        seekBar.setOnSeekBarChangeListener(this);
        mediaPlayer.setOnCompletionListener(this);

        // Start Play by default
        playIndex(currentIndex);

        // Pauses first, so the track is not playing while the confirmation dialog is open.
        findViewById(IdRes.iv_delete).setOnClickListener(view -> {
            pausePlayback();
            delete.run();
        });
        // Switches between pause and resume on the loaded track; the button's selected state shows
        // that it is playing.
        playButton.setOnClickListener(view -> {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    view.setSelected(false);
                } else {
                    mediaPlayer.start();
                    view.setSelected(true);
                }
            }
        });
        // Wraps from the first track to the last: with 3 tracks, index 0 goes to 2.
        previousButton.setOnClickListener(view -> {
            if (currentIndex > 0) {
                currentIndex--;
            } else {
                currentIndex = playlist.size() - 1;
            }
            playIndex(currentIndex);
        });
        // Wraps from the last track to the first: with 3 tracks, index 2 goes to 0.
        nextButton.setOnClickListener(view -> {
            if (currentIndex < playlist.size() - 1) {
                currentIndex++;
            } else {
                currentIndex = 0;
            }
            playIndex(currentIndex);
        });

        // Puts a native ad view from AdManager into the nativeAds container.
        LinearLayout adcontainer = (LinearLayout) findViewById(IdRes.nativeAds);
        View adView = AdManager.getInstance().getNativeAdView(PlayerActivity.this);
        adcontainer.addView(adView);
    }

    /**
     * Static accessors expose the activity's fields to code that holds an instance; this setter
     * also returns the value it stored.
     */
    public static String setDateText(PlayerActivity activity, String dateText) {
        activity.dateText = dateText;
        return dateText;
    }

    public static SimpleDateFormat getDateFormat(PlayerActivity activity) {
        return activity.dateFormat;
    }

    public static List getPlaylist(PlayerActivity activity) {
        return activity.playlist;
    }

    public static int getCurrentIndex(PlayerActivity activity) {
        return activity.currentIndex;
    }

    public static String getDateText(PlayerActivity activity) {
        return activity.dateText;
    }

    public static SeekBar getSeekBar(PlayerActivity activity) {
        return activity.seekBar;
    }

    public static TextView getStartTimeView(PlayerActivity activity) {
        return activity.startTimeView;
    }

    public static TextView getEndTimeView(PlayerActivity activity) {
        return activity.endTimeView;
    }

    public static PackageUtils getSeekCalculator(PlayerActivity activity) {
        return activity.seekCalculator;
    }

    public static Handler getHandler(PlayerActivity activity) {
        return activity.mHandler;
    }

    public static ArrayList getDurations(PlayerActivity activity) {
        return activity.durations;
    }

    public static MediaPlayer getMediaPlayer(PlayerActivity activity) {
        return activity.mediaPlayer;
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    /**
     * Finds the file's album in MediaStore by matching its absolute path among music entries, then
     * reads that album's album_art path. Each cursor is closed after it is read. With no art found
     * the default music icon is shown, and any error while setting the image falls back to the
     * same icon.
     */
    public final void loadAlbumArt(int index) {
        String iconPath1 = "";
        File file = (File) this.playlist.get(index);
        String[] proj = null;
        proj = new String[]{"album_id"};
        String where = "is_music=1 AND _data = ?";
        String[] whereArgs = new String[]{file.getAbsolutePath()};
        Uri coverUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Cursor albumCursor = getContentResolver().query(coverUri, proj, where, whereArgs, null);
        long albumIdVal;
        if (albumCursor != null && albumCursor.getCount() > 0) {
            albumCursor.moveToFirst();
            int albumIdindex = albumCursor.getColumnIndexOrThrow("album_id");
            albumIdVal = albumCursor.getLong(albumIdindex);
            albumCursor.close();
            // The second query finds the album row by the id from the first query and reads its
            // album_art column.
            Cursor albumArtCursor = getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, new String[]{"album_art"}, "_id=?", new String[]{Long.toString(albumIdVal)}, null);
            if (albumArtCursor != null) {
                if (albumArtCursor.moveToFirst()) {
                    iconPath1 = albumArtCursor.getString(0);
                } else {
                    iconPath1 = null;
                }
                albumArtCursor.close();
            } else {
                iconPath1 = null;
            }
        } else if (albumCursor != null) {
            albumCursor.close();
        }

        try {
            // Empty covers a file with no MediaStore match, where iconPath1 keeps its initial
            // value; null covers a missing album row or art value.
            if (iconPath1 != null && !iconPath1.equals("")) {
                CircleImageView img = (CircleImageView) this.findViewById(IdRes.imageView);
                Uri imgUri = Uri.parse(iconPath1);
                img.setImageURI(imgUri);
            } else {
                CircleImageView img = (CircleImageView) this.findViewById(IdRes.imageView);
                img.setImageDrawable(getResources().getDrawable(DrawableRes.fmanager_ic_cat_music_new));
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(StringUtils.newBuilder("PlayerActivity.addImage ").append(e.getMessage()).toString());
            CircleImageView img = (CircleImageView) this.findViewById(IdRes.imageView);
            img.setImageDrawable(getResources().getDrawable(DrawableRes.fmanager_ic_cat_music_new));
        }

    }

    /**
     * Asks for confirmation, then deletes the current file from disk; on success it removes the
     * entry and finishes the activity. f is captured when the dialog is built, so the file deleted
     * is the one shown then. A failed delete leaves everything unchanged and shows no message.
     */
    public final Runnable delete = () -> {
        File f = (File) playlist.get(currentIndex);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PlayerActivity.this);
        alertDialogBuilder.setTitle(StringResources.delete_recording);
        alertDialogBuilder.setMessage("..." + "\\" + f.getName());
        alertDialogBuilder
                .setPositiveButton(StringResources.yes, (dialog, id) -> {
                    dialog.cancel();
                    File file = new File(f.getPath());
                    boolean deleted = file.delete();
                    if (deleted) {
                        // The progress updates stop before the entry goes, as they read it.
                        mHandler.removeCallbacks(progressTask);
                        playlist.remove(currentIndex);
                        Toast.makeText(PlayerActivity.this, "Delete Successfully",
                                Toast.LENGTH_SHORT).show();
                        PlayerActivity.this.finish();
                    }
                });

        alertDialogBuilder.setNegativeButton(StringResources.no,
                (dialog, id) -> dialog.cancel());
        alertDialogBuilder.show();
    };

    // Orders files newest first by last-modified time
    private static class FileTimeComparator implements Comparator {
        public FileTimeComparator(AudioProgressUpdater audioProgressUpdater) {
        }

        @Override
        public int compare(Object first, Object sec) {
            File file = (File) first;
            File file2 = (File) sec;
            long time = file.lastModified();
            long time2 = file2.lastModified();
            if (time < time2) {
                return 1;
            }
            if (time == time2) {
                return 0;
            }
            return -1;
        }
    }

}
