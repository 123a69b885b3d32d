package app.promo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

/**
 * Shared helper for resolving promo actions: opens an http URL via
 * {@code ACTION_VIEW}, showing a toast when no application can handle it.
 * Deep-link handling does nothing here.
 */
public class PromoActionHandler {

    public ActionCallback callback;
    public Context mContext;

    public PromoActionHandler(Context c) {
        this.mContext = c;
    }

    public void openUrl(Context c, String url) {
        PackageManager packageManager = c.getPackageManager();
        if (url != null && !url.equalsIgnoreCase("")) {
            if (url.contains("http://")) {
                Intent i  = new Intent("android.intent.action.VIEW")
                        .setData(Uri.parse(url));

                // resolveActivity returns null when no activity matches, so startActivity is never
                // reached without a handler.
                if( i.resolveActivity(packageManager) != null){
                    c.startActivity(i);
                } else  {
                    // Uses the constructor's context, not c.
                    Toast.makeText(mContext, "Oops! No application found to handle this", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void openDeepLink(Context c, String pageId) {
    }

    public static interface ActionCallback {
    }
}
