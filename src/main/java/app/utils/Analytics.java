package app.utils;

import android.content.Context;

/**
 * Event logging of the picker fragments.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void logEvent(Context context, String event) {
        app.tracking.core.events.log.util.Analytics.logEvent(context, event);
    }
}
