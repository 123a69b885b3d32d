package app.background;

import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.telnevia.service.ClipBoardService;

public class BackgroundLinkService extends Service implements ClipboardManager.OnPrimaryClipChangedListener {

    /**
     * دەست پێکردنی داگرتنی بەستەری باڵگەی پێش خۆی (Intent)
     * @param context سیاقی بەکارهێنەر
     * @param clipBoardContent دەروەی بەستەری مەبەست
     * @param goButtonClick ئایا دوگمەی Go کرتەی لێکراوە
     */
    public static void startDownloadingLink(Context context, String clipBoardContent, boolean goButtonClick) {
        // Starts ClipBoardService, not this service; that service has to read the URL and the
        // click flag under exactly these extra keys.
        System.out.println("BackgroundRunningService.startDownloadingLink 003"+ clipBoardContent);
        Intent clipBoardIntent = new Intent(context, ClipBoardService.class);
        clipBoardIntent.putExtra("paste_media_url",clipBoardContent)
                .putExtra("go_button_click", goButtonClick);
        context.startService(clipBoardIntent);
    }

    /**
     * Returning null refuses binding, so this service can only be started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onPrimaryClipChanged() {
    }

}
