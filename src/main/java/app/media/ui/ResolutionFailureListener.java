/*
 * Failure handler for a Play services settings check: when the failure is resolvable, it starts
 * the resolution screen from the activity so the user can fix the settings.
 */
package app.media.ui;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public class ResolutionFailureListener implements OnFailureListener {
    public final BaseActivity activity;

    public ResolutionFailureListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        // Only ResolvableApiException failures are acted on, with request code 1001; other failures and send errors
        // are dropped.
        if (e instanceof ResolvableApiException) {
            try {
                ResolvableApiException resolvable = (ResolvableApiException) e;
                int REQUEST_CHECK_SETTINGS = 1001;
                // The outcome comes back to the activity's onActivityResult under this request
                // code.
                resolvable.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
            } catch (IntentSender.SendIntentException sendEx) {
            }

        }
    }
}
