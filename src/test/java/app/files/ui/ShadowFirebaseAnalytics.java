package app.files.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzz;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;


/**
 * Test helper (not a test): FirebaseAnalytics needs the measurement implementation, which is not
 * on the class path here; this shadow hands out an instance that records nothing. Use with
 * instrumentedPackages = "com.google.firebase.analytics".
 */
@Implements(FirebaseAnalytics.class)
public class ShadowFirebaseAnalytics {

    @Implementation
    protected static FirebaseAnalytics getInstance(Context context) {
        return Shadow.newInstance(FirebaseAnalytics.class, new Class[]{zzz.class}, new Object[]{null});
    }

    @Implementation
    protected void __constructor__(zzz api) {
    }

    @Implementation
    protected void logEvent(String name, Bundle params) {
    }

    @Implementation
    protected void setCurrentScreen(Activity activity, String screenName, String screenClass) {
    }
}
