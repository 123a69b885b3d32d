/*
 * Callback for the turn-off-location dialog from checkLocationEnabled. The positive choice opens
 * the system location source settings, and both choices then finish the activity.
 */
package app.permission;

import android.content.Intent;
import android.provider.Settings;

import app.main.ui.callback.DialogCallback;

public class LocationSettingsListener implements DialogCallback {

        private final BaseActivity activity;

        public LocationSettingsListener(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPositive() {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivity(intent);
            activity.finish();
        }

        @Override
        public void onCancel() {
            activity.finish();
        }
    }
