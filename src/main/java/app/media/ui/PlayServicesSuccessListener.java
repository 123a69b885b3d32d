/*
 * Handles a successful location settings check from Play services by calling onBack on the
 * activity's callback; nothing happens when that callback is null.
 */
package app.media.ui;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class PlayServicesSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
    public final BaseActivity activity;

    public PlayServicesSuccessListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LocationSettingsResponse t) {
        if (BaseActivity.getCallback(activity) != null) BaseActivity.getCallback(activity).onBack();
    }
}
