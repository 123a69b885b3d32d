/*
 * A long-running started service that watches the clipboard and two external-storage folders and
 * turns what it finds into download requests and notifications. onStartCommand puts the service in
 * the foreground, restarts the static folder observers, and registers the service as a clipboard
 * listener. Copied text reaches onPrimaryClipChanged, which either hands the link to
 * ClipBoardService through startDownloadingLink or, for Pinterest hosts, first resolves it in
 * PageFetchTask. The observers and FileCheckTask call back through the static helpers to schedule
 * size checks on the shared Timer and to post the "found" notification. The Timer only exists
 * after onStartCommand has run, so scheduling must come after a start.
 */
package com.telnevia.service;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.telnevia.reciever.CancelNotifyReciever;
import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.SplashActivityV3;

import com.downloader.PRDownloaderConfig;
import com.downloader.internal.ComponentHolder;
import com.downloader.internal.DownloadRequestQueue;
import app.background.DownloadFolderObserver;
import app.background.FileCheckTask;
import app.background.MediaLinkCallback;
import app.background.WhatsAppMediaObserver;
import app.download.routing.LinkRouterActivity;
import app.fragment.ActivityBridgeFragment;
import app.network.ApiClient;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class MediaListenerService extends Service implements
        ClipboardManager.OnPrimaryClipChangedListener {
    /**
     * Log tag used only by the clipboard callback.
     */
    private static final String TAG = "BackgroundRService";
    /**
     * Text of the most recent clipboard change; it is kept as a field, so a later change with no
     * clip data routes this same value again.
     */
    public String paste;
    public NotificationManager notificationManager;
    public Timer timer;
    /**
     * Passed as the request code and the "type_id" extra of the cancel broadcast built in
     * showAddMediaNotification.
     */
    public int NOTIFICATION_ID = 5;
    public ClipboardManager clipboardManager;

    /**
     * Returning null means clients cannot bind, so the service runs only through startService or
     * startForeground.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * Sends the link to ClipBoardService rather than to this service, as extras "paste_media_url"
     * and "go_button_click"; appbar is carried through unchanged.
     */
    public static void startDownloadingLink(Context context, String link, boolean appbar) {
        System.out.println("BackgroundRunningService.startDownloadingLink 003"+link);
        Intent intent = new Intent(context,ClipBoardService.class);
        intent.putExtra("paste_media_url", link)
                .putExtra("go_button_click", appbar);
        context.startService(intent);
    }
    /**
     * Same hand-off as startDownloadingLink, with two extra Pinterest fields added to the intent.
     */
    public static void startPinterestDownload(Context context, String link, boolean appbar, String pinteresturl, String videoView) {
        Intent intent = new Intent(context,ClipBoardService.class);
        intent.putExtra("paste_media_url", link)
                .putExtra("go_button_click", appbar)
                .putExtra("PINTEREST_URL", pinteresturl)
                .putExtra("PINTEREST_VIDEO_IMAGE", videoView);
        context.startService(intent);
    }
    /**
     * Returns 0 for a missing file, so a size of 0 cannot tell a missing file from an empty one.
     */
    public long getFileSize(String fullPath) {
        File file = new File(fullPath);
        if (file.exists()) {
            return file.length();
        } else {
            return 0;
        }
    }
    /**
     * Static so the observers outlive a single service instance and can be stopped by whichever
     * instance starts or is destroyed next.
     */
    public static FileObserver whatsappObserver;
    public static FileObserver downloadObserver;
    /**
     * Sets up the download library's component holder with a default configuration before its
     * request queue is first used.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("MediaListenerService.onCreate");
        Context appContext = getApplicationContext();
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();
        ComponentHolder.getInstance().init(appContext,config);
        // Makes sure the registry instance exists
        DownloadRequestQueue registry = DownloadRequestQueue.getInstance();
        DownloadManager mDownloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
    }
    /**
     * Records the file's size now and passes it to FileCheckTask, which first runs after 25 s and
     * then every 50 s, so it can compare later sizes against this starting value. The timer field
     * is null until onStartCommand runs, so calling this earlier throws.
     */
    public final void scheduleDownloadCheck(final MediaListenerService service, String notificationText, final String filePath) {
        System.out.println("MediaListenerService.run filepath"+getFileSize(filePath));
        System.out.println("MediaListenerService.alertdialog"+filePath);

        final long length = getFileSize(filePath);
        timer.schedule(new FileCheckTask( this, filePath,filePath,length,notificationText), 25000, 50000);
    }
    /**
     * stopForeground(false) ends foreground state but leaves the ongoing notification visible. The
     * static observers are stopped here so they do not keep firing after the service is gone.
     */
    @Override
    public void onDestroy() {
        stopForeground(false);

        if (timer != null)
            timer.cancel();
        // Notification 500 is cancelled only when the clipboard listener was also set up, meaning
        // onStartCommand has completed at least once.
        if (this.clipboardManager != null && notificationManager != null)
            notificationManager.cancel(500);
        if (this.clipboardManager != null)
            this.clipboardManager.removePrimaryClipChangedListener(this);
        if (downloadObserver != null)
            downloadObserver.stopWatching();
        if (whatsappObserver != null)
            whatsappObserver.stopWatching();
        super.onDestroy();
    }

    /**
     * Builds a custom-layout "Download Complete" notification for filePath. Tapping the body opens
     * SplashActivityV3 with the path, and the settings button opens LinkRouterActivity.
     */
    public final void showAddMediaNotification(String notificationText,
                                          String filePath) {
        Intent addMediaIntent = new Intent(getApplicationContext(), SplashActivityV3.class);
        System.out.println("MediaListenerService.showAddMediaNotification"
                + filePath + " " + notificationText);
                addMediaIntent.putExtra("filepath", filePath);
                addMediaIntent
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent addMediaIntentsetting = new Intent(getApplicationContext(), LinkRouterActivity.class);

        System.out.println("MediaListenerService.showAddMediaNotification"+filePath);
                addMediaIntentsetting.putExtra("click_type", "deeplink");
                addMediaIntentsetting
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Both activity PendingIntents use request code 0 but target different activities, so they
        // stay distinct. FLAG_UPDATE_CURRENT makes the newest filepath extra replace the one held
        // by an earlier notification.
        PendingIntent addMediaPendingIntent = PendingIntent.getActivity(this, 0,
                addMediaIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent sett = PendingIntent.getActivity(MediaListenerService.this, 0,
                addMediaIntentsetting, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent cancelintent = new Intent(this, CancelNotifyReciever.class);
        cancelintent.setAction("cancel_btn");
        cancelintent.putExtra("type_id", NOTIFICATION_ID);
        cancelintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code NOTIFICATION_ID (5) keeps this broadcast PendingIntent separate from the
        // activity ones.
        PendingIntent pendingintent = PendingIntent.getBroadcast(this, NOTIFICATION_ID, cancelintent, PendingIntent.FLAG_IMMUTABLE);
        RemoteViews mRemoteView=new RemoteViews(getPackageName(), R.layout.notification_add_media);
        mRemoteView.setTextViewText(R.id.title, "Download Complete");
        mRemoteView.setOnClickPendingIntent(R.id.setting, sett);
        mRemoteView.setOnClickPendingIntent(R.id.relative, addMediaPendingIntent);

        System.out.println("MediaListenerService.showAddMediaNotification extension"+filePath);
        // The first matching branch picks the label, and most checks use contains, not endsWith.
        // For example, "a.gif" gets the video label, "clip.jpg.zip" gets the image label because
        // images are tested first, and "report.xlsx" already matches ".xls". Paths matching no
        // branch keep the layout's default contentTitle text.
        if(filePath.contains(".jpg") ||filePath.contains(".png") || filePath.contains(".jpeg") || filePath.contains(".JPEG") || filePath.contains(".JPG") || filePath.contains("webp") ) {
            mRemoteView.setTextViewText(R.id.contentTitle,"New Image Found,Tap to View");
        }else if(filePath.contains(".3gp") || filePath.contains(".mpg") || filePath.contains(".mpeg") || filePath.contains(".mpe") || filePath.contains(".mp4") || filePath.contains(".avi") || filePath.contains(".mkv") || filePath.contains(".gif")){
            mRemoteView.setTextViewText(R.id.contentTitle,"New Video Found,Tap to View");
        }else if(filePath.contains(".mp3") || filePath.contains(".wav")|| filePath.contains(".raw") || filePath.contains("m4a")){
            mRemoteView.setTextViewText(R.id.contentTitle,"New Audio Found,Tap to View");
        }else if(filePath.contains(".apk") || filePath.contains(".xapk")){
            mRemoteView.setTextViewText(R.id.contentTitle,"New Apk Found,Tap to View");
        }else if(filePath.contains(".zip")){
            mRemoteView.setTextViewText(R.id.contentTitle,"New Zip Found,Tap to View");
        }else if(filePath.contains(".xls") || filePath.contains(".xlsx")){
            mRemoteView.setTextViewText(R.id.contentTitle,"New Excel Found,Tap to View");
        }else if(filePath.contains(".ppt") || filePath.contains(".pptx")){
            mRemoteView.setTextViewText(R.id.contentTitle,"New PPT Found,Tap to View");
        }else if(filePath.endsWith(".csv")){
            mRemoteView.setTextViewText(R.id.contentTitle,"New Csv Found,Tap to View");
        }else if(filePath.endsWith(".rar")){
            mRemoteView.setTextViewText(R.id.contentTitle,"New rar Found,Tap to View");
        }else if(filePath.endsWith(".txt")){
            mRemoteView.setTextViewText(R.id.contentTitle,"New Text file Found,Tap to View");
        }else if(filePath.endsWith(".doc") | filePath.endsWith(".docx")){
            mRemoteView.setTextViewText(R.id.contentTitle,"New Document Found,Tap to View");
        }else if(filePath.endsWith(".pdf")){
            mRemoteView.setTextViewText(R.id.contentTitle,"New Pdf Found,Tap to View");
        }



        // The channel ID comes from the fcm_defaultSenderId string resource and must match the ID
        // given to the builder below. Creating a channel that already exists does not add a second
        // one, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mychannel = new NotificationChannel(
                    getResources().getString(R.string.fcm_defaultSenderId),
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW);
            mychannel.setDescription(getString(R.string.app_name)+" Notification");
            mychannel.setVibrationPattern(new long[]{0L});
            mychannel.enableVibration(false);
            nManager.createNotificationChannel(mychannel);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, getResources().getString(R.string.fcm_defaultSenderId));
        mBuilder.setAutoCancel(true);
        mBuilder.setContentTitle(getResources().getString(R.string.app_name));
        mBuilder.setContent(mRemoteView);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        mBuilder.setVibrate(new long[]{0L});
        mBuilder.setSmallIcon(R.mipmap.notification_icon);
        Notification notification = mBuilder.build();
        // The content intent is set again on the built notification, and notifying with fixed ID 0
        // makes each new "found" notification replace the previous one.
        notification.contentIntent = addMediaPendingIntent;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        nManager.notify(0, notification);

    }


    /**
     * Static entry points that let collaborators holding a service reference reach its Timer and
     * its notification methods.
     */
    public static void scheduleTimer(MediaListenerService mediaListenerService, MediaListenerService service, String notificationText, final String filePath) {
        mediaListenerService.scheduleDownloadCheck(service, notificationText, filePath);
    }

    public static void postAddMediaNotification(MediaListenerService service, String notificationText, String filePath) {
        service.showAddMediaNotification(notificationText, filePath);
    }

    public static Timer getTimer(MediaListenerService service) {
        return service.timer;
    }

    public static Timer setTimer(MediaListenerService service, Timer timer) {
        service.timer = timer;
        return timer;
    }


    /**
     * Each start reuses the existing Timer, re-posts the foreground notification, replaces both
     * folder observers and registers the clipboard listener at most once. The incoming intent is
     * not read.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (timer == null)
            timer = new Timer();
        RemoteViews mRemoteView;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Foreground channel with low importance and no vibration, separate from the channel
            // used for "found" notifications.
            String NOTIFICATION_CHANNEL_ID = "Quantam4U";
            String channelName = "App Services Activated";
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
            chan.setLightColor(Color.BLUE);
            chan.enableVibration(false);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);

            Intent addMediaIntent = new Intent(getApplicationContext(), LinkRouterActivity.class);
            addMediaIntent.putExtra("click_type", "deeplink");

            Intent addMediaIntentsetting = new Intent(getApplicationContext(), LinkRouterActivity.class);
            addMediaIntentsetting.putExtra("click_type", "deeplink");

            PendingIntent addMediaPendingIntent = PendingIntent.getActivity(this, 0,
                    addMediaIntent,PendingIntent.FLAG_UPDATE_CURRENT);

            // Both intents target the same activity with identical extras, so request codes 0 and
            // 1 are what keep them as two separate PendingIntents.
            PendingIntent sett = PendingIntent.getActivity(this, 1,
                    addMediaIntentsetting,PendingIntent.FLAG_UPDATE_CURRENT);

            mRemoteView = new RemoteViews(this.getPackageName(), R.layout.notification_app);

            mRemoteView.setOnClickPendingIntent(R.id.setting, sett);
            mRemoteView.setOnClickPendingIntent(R.id.relative, addMediaPendingIntent);
            Notification.Builder notificationBuilder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.mipmap.notification_icon)
                    .setContent(mRemoteView)
                    .setAutoCancel(false);
            notificationBuilder.setVibrate(null);


            // Must be called promptly after a foreground start; the ongoing notification uses ID 2
            // on API 26+ and ID 1 with an empty Notification below it.
            startForeground(2, notificationBuilder.build());

        } else {
            startForeground(1, new Notification());
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = sharedPreferences.edit();

        System.out.println("MediaListenerService.onStartCommand");

        // Stopping the old observers before creating new ones stops a repeated start from leaving
        // an earlier observer still watching.
        if (downloadObserver != null)
            downloadObserver.stopWatching();
        if (whatsappObserver != null)
            whatsappObserver.stopWatching();

        // "download_complete" defaults to true, so folder watching is on unless the preference was
        // explicitly set to false.
        if (sharedPreferences.getBoolean("download_complete", true)) {
            System.out.println("MediaListenerService.start001");

            final String observerPath = Environment.getExternalStorageDirectory().toString()+ "/Download/";
            System.out.println("MediaListenerService.start002 "+observerPath);
            downloadObserver = new DownloadFolderObserver(MediaListenerService.this, observerPath, FileObserver.ALL_EVENTS, observerPath);
            // start watching
            downloadObserver.startWatching();

            String whatsappfolder = Environment.getExternalStorageDirectory().toString()+ "/" + "WhatsApp/" + "Media/" + "WhatsApp Documents/";
            whatsappObserver = new WhatsAppMediaObserver( MediaListenerService.this, whatsappfolder, FileObserver.ALL_EVENTS);
            // start watching
            whatsappObserver.startWatching();
        }
        // The null check makes the service add itself as a clipboard listener only once, however
        // many times onStartCommand runs.
        if (this.clipboardManager == null) {
            this.clipboardManager = ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE));
            if (this.clipboardManager != null)
                this.clipboardManager.addPrimaryClipChangedListener(this);
        }
        // START_STICKY asks the system to recreate the service after it is killed. It can come
        // back with a null intent, which this method never reads.
        return START_STICKY;

    }




    /**
     * Called on the main thread for every clipboard change. It routes text only while
     * "disable_download" is true, which is also its value when unset.
     */
    @Override
    public void onPrimaryClipChanged() {
        SharedPreferences sharedpreference = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit1 = sharedpreference.edit();
        System.out.println("MediaListenerService.onPrimaryClipChanged"+sharedpreference.getBoolean("disable_download", true));

        if (sharedpreference.getBoolean("disable_download",  true)) {
            try {
                SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor edit = myPrefs.edit();
                // The same preference is read again through the application context, and the
                // method returns if it is now false.
                if (!myPrefs.getBoolean("disable_download", true)) {
                    return;
                }
                    if(clipboardManager==null){
                        return;
                    }
                ClipData clipdata = clipboardManager.getPrimaryClip();
                if (clipdata != null) {
                    // Only the first clip item is read, and a clip without text, such as a
                    // URI-only clip, ends processing.
                    CharSequence clipText = clipdata.getItemAt(0).getText();
                    if (clipText == null) {
                        return;
                    }
                    paste = clipText.toString();
                }
                if (paste == null) {
                    return;
                }
                if ((paste != null && paste.contains("https://www.instagram.com")) || paste.contains("https://www.facebook.com") || paste.contains("https://like.video")|| paste.contains("https://share.like.video")|| paste.contains("https://mobile.like-video") || paste.contains("https://like-video") || paste.contains("tumblr.com/post") ) {
                        Log.d(TAG, "Test onPrimaryClipChanged..."+paste+"  ");
                        startDownloadingLink(getApplicationContext(), paste, false);

                        System.out.println("BackgroundRunningService.onPrimaryClipChanged 001");
                    } else if (paste.contains("https://pin.it") || paste.contains("https://in.pinterest") || paste.contains("https://in.pinterest")) {
                        // Passing a null fragment means a fetch failure only shows the toast and
                        // refreshes nothing.
                        new PageFetchTask(this,paste,null).execute();
                    } else {
                        startDownloadingLink(getApplicationContext(), paste, false);

                        System.out.println("BackgroundRunningService.onPrimaryClipChanged 002");
                    }


            }catch (Exception ignored){

            }
        }
    }


    /**
     * Fetches a page off the main thread so its final URL can be sent to the tag-extraction API.
     * The static getters expose the context and callback to code holding the task.
     */
    public static class PageFetchTask extends AsyncTask<Void, Void, Void> {

        public String url;
        public Context mContext;
        public ActivityBridgeFragment callback;

        public PageFetchTask(Context mContext, String url, ActivityBridgeFragment fragment) {
            this.url = url;
            this.mContext = mContext;
            callback = fragment;
        }

        public static Context getContext(PageFetchTask task) {
            return task.mContext;
        }

        public static ActivityBridgeFragment getCallback(PageFetchTask task) {
            return task.callback;
        }

        @Override
        public Void doInBackground(Void... params) {
            Document document = null;
            try {
                // Jsoup follows redirects by default, so document.location() gives the address
                // reached after redirects. A short link such as a pin.it URL therefore arrives at
                // the API as the full page URL.
                document = Jsoup.connect(url).get();
                Log.d("HomeFragmentV2", "Hello onClick gsdjfgsjddg "+document.location());
                // enqueue sends the request asynchronously, and MediaLinkCallback receives this
                // task and the parsed document to handle the response.
                ApiClient.createService().extractTag(document.location()).enqueue(new MediaLinkCallback(this,document));
            } catch (IOException e) {
                e.printStackTrace();
                // Toasts need a looper, so show it on the main thread
                new Handler(Looper.getMainLooper()).post(() ->
                        Toast.makeText(mContext, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show());
                // Only an IOException from the fetch reaches this branch, and the callback runs on
                // the background thread.
                if (callback != null)
                    callback.refreshActivity();
            }
            // Returns null because the task produces no result; all output goes through
            // MediaLinkCallback or the error toast.
            return null;
        }
    }




}
