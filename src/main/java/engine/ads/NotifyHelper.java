package engine.ads;

import android.app.Activity;

import app.engine.AdManager;

/**
 * Push type "type5" on the dashboard: the notification asked for a full-screen ad.
 */
public class NotifyHelper {

    /** Shows a full ad of the config at once (none while the user is subscribed or ads are off). */
    public void showNotice(Activity activity) {
        AdManager.getInstance().showFullAds(activity, true);
    }
}
