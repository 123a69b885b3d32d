/*
 * Dialog button handler that opens Wi-Fi settings and marks a scan as pending on the sender
 * activity before each attempt.
 */
package app.media.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.evdadex.share.activity.SenderDeviceActivity;

public class WifiSettingsClickListener implements DialogInterface.OnClickListener {
    public final SenderDeviceActivity activity;

    public WifiSettingsClickListener(SenderDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The Wi-Fi settings panel is tried first; if startActivity throws, for example when
        // nothing handles the intent, the full Wi-Fi settings screen is tried instead.
        try {
            SenderDeviceActivity.setPendingScan(activity, true);
            Intent intent1 = new Intent(Settings.Panel.ACTION_WIFI);
            activity.startActivity(intent1);
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to the full Wi-Fi settings screen
            try {
                SenderDeviceActivity.setPendingScan(activity, true);
                Intent intent2 = new Intent(Settings.ACTION_WIFI_SETTINGS);
                activity.startActivity(intent2);
            } catch (Exception ef) {
                ef.printStackTrace();
                // The pending flag is cleared only when neither screen could be opened.
                SenderDeviceActivity.setPendingScan(activity, false);
            }
        }
    }
}
