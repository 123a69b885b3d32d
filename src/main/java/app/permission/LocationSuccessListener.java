/*
 * When the location settings check started in checkLocationSettings succeeds, passes the activity
 * to the static BaseActivity.onLocationCheckPassed hook; the response itself is ignored.
 */
package app.permission;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationSuccessListener implements OnSuccessListener<LocationSettingsResponse> {

    private final BaseActivity activity;

    public LocationSuccessListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
        BaseActivity.onLocationCheckPassed(activity);
    }
}
