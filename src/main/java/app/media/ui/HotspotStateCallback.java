/*
 * Reacts to local-only hotspot events for a ReceiverShareActivity. On start it stores the
 * reservation on the activity and then tells the activity the hotspot is ready. Both failure paths
 * clean up the hotspot and show one retry dialog, guarded by the activity's error-shown flag so
 * repeated failures don't stack dialogs; the dialog's HotspotRetryCallback clears that flag.
 * onStopped only logs, while hotspotStopped stops the hotspot only if a reservation is still held.
 */
package app.media.ui;

import android.net.wifi.WifiManager;
import android.util.Log;

import com.evdadex.share.activity.ReceiverShareActivity;

import app.resources.StringResources;
import app.share.util.WifiApManager;

public class HotspotStateCallback extends WifiApManager.HotspotCallback {

    /**
     * The owning ReceiverShareActivity
     */
    public final ReceiverShareActivity activity;

    /**
     * Constructor
     *
     * @param activity The owning ReceiverShareActivity
     */
    public HotspotStateCallback(ReceiverShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted(WifiManager.LocalOnlyHotspotReservation reservation) {
        super.onStarted(reservation);
        // The reservation is stored first so it is in place when onHotspotReady runs;
        // hotspotStopped and HotspotCloseRunnable read it back from the activity.
        ReceiverShareActivity.setHotspotReservation(activity, reservation);
        ReceiverShareActivity.onHotspotReady(activity);
    }

    @Override
    public void onStopped() {
        super.onStopped();
        Log.d("ReceiverShareActivity", "Hello onStopped");
    }

    @Override
    public void onFailed(int reason) {
        super.onFailed(reason);
        ReceiverShareActivity.cleanUpHotspot(activity);
        Log.d("ReceiverShareActivity", "Hello onFailed");
        // The flag is set before the dialog is shown, so a second failure before the user answers
        // finds it true and shows nothing.
        if (!ReceiverShareActivity.isErrorShown(activity)) {
            ReceiverShareActivity.setErrorShown(activity, true);
            activity.showMessageDialog(StringResources.create_hotspot_error,
                StringResources.retry, new HotspotRetryCallback(this));
        }
    }

    @Override
    public void hotspotFailed() {
        ReceiverShareActivity.cleanUpHotspot(activity);
        Log.d("ReceiverShareActivity", "Hello onFailed");
        if (ReceiverShareActivity.isErrorShown(activity)) {
            return;
        }
        ReceiverShareActivity.setErrorShown(activity, true);
        activity.showMessageDialog(
                StringResources.create_hotspot_error, StringResources.retry, new HotspotRetryCallback(this));
    }

    @Override
    public void hotspotStopped() {
        Log.d("ReceiverShareActivity", "Hello in onHotSpotDisabled");
        // With no reservation held there is nothing to stop, so only the log line runs.
        if (ReceiverShareActivity.getHotspotReservation(activity) != null) {
            ReceiverShareActivity.stopHotspot(activity);
        }
    }

}
