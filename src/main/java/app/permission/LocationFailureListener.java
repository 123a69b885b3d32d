package app.permission;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public class LocationFailureListener implements OnFailureListener {

    private final BaseActivity activity;

    public LocationFailureListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        // Only resolvable failures get the system dialog; any other failure is dropped silently
        // and no callback reaches the activity.
        if (e instanceof ResolvableApiException) {
            // Location settings are not satisfied, but this can be fixed
            // by showing the user a dialog.
                try {
                    final ResolvableApiException resolvable = (ResolvableApiException) e;
                    // The user's choice comes back to the activity's onActivityResult under
                    // LOCATION_SETTINGS_REQUEST.
                    resolvable.startResolutionForResult(activity, BaseActivity.LOCATION_SETTINGS_REQUEST);
                } catch (IntentSender.SendIntentException sendEx) {
                    // Ignore the error.
                }
            }
    }
}
