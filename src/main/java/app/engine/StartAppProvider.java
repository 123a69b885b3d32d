package app.engine;

import android.app.Activity;

/**
 * Push type "type5" on the older dashboard: the notification asked for a full-screen ad.
 */
public class StartAppProvider {

    /** Shows a full ad of the config at once (none while the user is subscribed or ads are off). */
    public void openNotificationTarget(Activity activity) {
        AdManager.getInstance().showFullAds(activity, true);
    }
}
