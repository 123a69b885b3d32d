package common.feature.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs a click on a screen: the event is the screen name, with the clicked view's id under the
 * button's name.
 */
public class EventLogger {

    public static void logEvent(FirebaseAnalytics analytics, String screen, String button, int viewId) {
        Bundle params = new Bundle();
        params.putInt(button, viewId);
        analytics.logEvent(screen, params);
    }
}
