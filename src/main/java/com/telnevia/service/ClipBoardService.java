/*
 * Turns a link into a saved media file: onStartCommand either downloads a media URL it was given
 * or asks ApiClient's extractTag for one, and ExtractCallback passes the answer to startDownload.
 * The static activeDownloads list tracks this process's running downloads and decides when the
 * service stops itself. The list saved in preferences is rewritten by save on every progress tick,
 * finish, failure and cancel, and pushed to progressFragment while its view exists. finished and
 * the callback's failed both end with stopIfIdle, so the service stops once no download is
 * running.
 */
package com.telnevia.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.drasator.sharenow.R;
import com.telnevia.DashboardActivity;

import app.background.DateDescComparator;
import app.download.media.DownloadItem;
import app.download.ui.ProgressFragment;
import app.network.ApiClient;
import app.network.MediaResponse;
import app.prefs.AppPrefs;
import app.storage.MediaStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads the media of a link ("paste_media_url"): the link extractor (ApiClient) names the
 * media file, unless it came already ("PINTEREST_URL", with "PINTEREST_VIDEO_IMAGE"), and
 * PRDownloader saves it in MediaStorage.mediaFolder. The downloads are kept under
 * "progress_key_pref", where ProgressFragment shows them. Messages are shown for a pasted link
 * ("go_button_click"); a copied text that holds no media is dropped quietly.
 */
public class ClipBoardService extends Service {

    public static final String KEY_PROGRESS = "progress_key_pref";
    private static final String CHANNEL_ID = "downloads";

    /** Downloads of this process still running. */
    public static List<DownloadItem> activeDownloads;

    /** The progress screen while it is started. */
    public static ProgressFragment progressFragment;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or blank link starts nothing and stops the service unless downloads are
        // still running.
        String link = intent == null ? null : intent.getStringExtra("paste_media_url");
        if (link == null || link.trim().isEmpty()) {
            stopIfIdle();
            // START_NOT_STICKY: if the process is killed, the service is not restarted to
            // redeliver this link.
            return START_NOT_STICKY;
        }
        boolean goButtonClick = intent.getBooleanExtra("go_button_click", false);
        String mediaUrl = intent.getStringExtra("PINTEREST_URL");
        // A media URL that came with the link skips the extractor; its "PINTEREST_VIDEO_IMAGE"
        // value takes the place of the extractor's media kind.
        if (mediaUrl != null && !mediaUrl.isEmpty()) {
            startDownload(link, mediaUrl, intent.getStringExtra("PINTEREST_VIDEO_IMAGE"), goButtonClick);
        } else {
            // The request runs asynchronously; Retrofit calls ExtractCallback on Android's main
            // thread.
            ApiClient.createService().extractTag(link.trim()).enqueue(new ExtractCallback(this, link.trim(), goButtonClick));
        }
        return START_NOT_STICKY;
    }

    /** Starts the download of a media file found for the link, unless it is running already. */
    public void startDownload(String link, String mediaUrl, String mediaType, boolean goButtonClick) {
        if (activeDownloads == null) {
            activeDownloads = new ArrayList<>();
        }
        final DownloadItem item = new DownloadItem();
        item.url = mediaUrl;
        item.fileName = fileName(link, mediaUrl, mediaType);
        item.localPath = MediaStorage.mediaFolder + item.fileName;
        item.date = System.currentTimeMillis();
        // Whether this counts as a repeat is up to DownloadItem.equals.
        if (activeDownloads.contains(item)) {
            tell(goButtonClick, "This media is already downloading");
            return;
        }
        final Context context = getApplicationContext();
        // The download id returned by start is kept in status and later serves as the completion
        // notification's id; all listeners are attached before start.
        item.status = PRDownloader.download(mediaUrl, MediaStorage.mediaFolder, item.fileName).build()
                .setOnProgressListener(progress -> {
                    item.downloadedBytes = progress.currentBytes;
                    item.totalBytes = progress.totalBytes;
                    // Whole percent, multiplied before dividing so small fractions are not
                    // truncated to 0: 512 of 2048 bytes gives 25; an unknown total of 0 or less
                    // gives 0.
                    item.progress = progress.totalBytes > 0 ? (int) (progress.currentBytes * 100 / progress.totalBytes) : 0;
                    // Every tick rewrites the whole saved list and refreshes the progress screen.
                    save(item, true);
                })
                .setOnCancelListener(() -> {
                    activeDownloads.remove(item);
                    // A cancelled download is taken out of the saved list, not just marked.
                    save(item, false);
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        item.completed = true;
                        item.selected = true;
                        item.progress = 100;
                        item.size = new File(item.localPath).length();
                        finished(item);
                        // Adds the file to the MediaStore, so galleries can find it.
                        MediaScannerConnection.scanFile(context, new String[]{item.localPath}, null, null);
                        if (new AppPrefs(context).isCompletePrompt()) {
                            notifyComplete(context, item);
                        }
                    }

                    @Override
                    public void onError(Error error) {
                        // A failed item stays in the saved list with completed still false.
                        item.selected = true;
                        finished(item);
                        Toast.makeText(context, "Download failed: " + item.fileName, Toast.LENGTH_SHORT).show();
                    }
                });
        activeDownloads.add(item);
        save(item, true);
        tell(goButtonClick, "Download started");
        // Only a pasted link clears the input, and only while the progress screen is attached to
        // an activity.
        if (goButtonClick && progressFragment != null && progressFragment.getActivity() != null) {
            progressFragment.clearInput();
        }
    }

    /**
     * Shared end of success and error: drop from the running list, keep the final state, then stop
     * if nothing else runs.
     */
    private void finished(DownloadItem item) {
        activeDownloads.remove(item);
        save(item, true);
        stopIfIdle();
    }

    private void stopIfIdle() {
        if (activeDownloads == null || activeDownloads.isEmpty()) {
            stopSelf();
        }
    }

    private void tell(boolean goButtonClick, String message) {
        if (goButtonClick) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Puts the item's state in the saved list (or takes it out) and shows the list, newest first. */
    void save(DownloadItem item, boolean keep) {
        List<DownloadItem> saved = AppPrefs.getList(this, KEY_PROGRESS, DownloadItem.class);
        if (saved == null) {
            saved = new ArrayList<>();
        }
        // indexOf relies on DownloadItem.equals, so an updated item replaces its stored copy
        // instead of being added twice.
        int at = saved.indexOf(item);
        if (at >= 0) {
            saved.remove(at);
        }
        if (keep) {
            saved.add(item);
            // Sorted with DateDescComparator after each insert; a removal keeps the existing
            // order.
            Collections.sort(saved, new DateDescComparator(this));
        }
        AppPrefs.saveList(this, KEY_PROGRESS, saved);
        if (progressFragment != null && progressFragment.getView() != null) {
            ProgressFragment.updateDownloads(progressFragment, saved);
        }
    }

    /**
     * Name of the saved file: the time, the site's mark and the kind's extension, e.g.
     * "1700000000000insta.jpg" (the image editor keeps that mark when it saves an edit).
     */
    static String fileName(String link, String mediaUrl, String mediaType) {
        // The first matching site wins, checked in this order; an unknown site adds no mark. A
        // link containing instagram.com with a media URL ending ".mp4" gives the current millis,
        // "insta" and ".mp4".
        String site = link.contains("instagram.com") ? "insta"
                : link.contains("facebook.com") ? "fb"
                : link.contains("tumblr.com") ? "tum"
                : link.contains("like.video") || link.contains("like-video") ? "like"
                : link.contains("pin.it") || link.contains("pinterest") ? "pin" : "";
        // Video when the kind is "video" in any case or ".mp4" appears anywhere in the media URL;
        // everything else is saved as ".jpg".
        boolean video = "video".equalsIgnoreCase(mediaType) || mediaUrl.toLowerCase().contains(".mp4");
        return System.currentTimeMillis() + site + (video ? ".mp4" : ".jpg");
    }

    private static void notifyComplete(Context context, DownloadItem item) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.download_completed), NotificationManager.IMPORTANCE_LOW));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT gives all completion notifications one
        // PendingIntent, which opens DashboardActivity with no extras.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, DashboardActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The download id as notification id gives each finished download its own notification.
        manager.notify(item.status, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.notification_icon)
                .setContentTitle(context.getString(R.string.download_completed))
                .setContentText(item.fileName)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }

    /** The extractor's answer for a link. */
    static class ExtractCallback implements Callback<MediaResponse> {
        final ClipBoardService service;
        final String link;
        final boolean goButtonClick;

        ExtractCallback(ClipBoardService service, String link, boolean goButtonClick) {
            this.service = service;
            this.link = link;
            this.goButtonClick = goButtonClick;
        }

        @Override
        public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {
            // Retrofit leaves the body null for a non-2xx response, so both cases share the
            // generic message.
            MediaResponse media = response.body();
            if (!response.isSuccessful() || media == null) {
                failed("Something went wrong. Please try again");
            } else if (media.getUrl() == null || media.getUrl().isEmpty()) {
                failed("No media found at this link, or it is private");
            } else {
                service.startDownload(link, media.getUrl(), media.getMedia(), goButtonClick);
            }
        }

        @Override
        public void onFailure(Call<MediaResponse> call, Throwable t) {
            failed("Something went wrong. Please try again");
        }

        /**
         * Every extractor failure ends here: a message for a pasted link, a refresh of the
         * attached progress screen, then a stop if nothing downloads.
         */
        private void failed(String message) {
            service.tell(goButtonClick, message);
            if (goButtonClick && progressFragment != null && progressFragment.getActivity() != null) {
                progressFragment.refreshActivity();
            }
            service.stopIfIdle();
        }
    }
}
