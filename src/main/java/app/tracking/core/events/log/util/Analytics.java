package app.tracking.core.events.log.util;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the send screen's events to Firebase Analytics.
 */
public final class Analytics {

    private Analytics() {
    }

    /** Logs an event without parameters; a failing analytics client is ignored. */
    public static void logEvent(Context context, String event) {
        try {
            FirebaseAnalytics.getInstance(context).logEvent(event, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
