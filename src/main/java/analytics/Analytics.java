package analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the app's "AN_..." screen and button events to Firebase Analytics.
 */
public class Analytics {

    public static void logEvent(Context context, String event) {
        FirebaseAnalytics.getInstance(context).logEvent(event, null);
    }
}
