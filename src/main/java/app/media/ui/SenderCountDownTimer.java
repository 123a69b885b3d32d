/*
 * Countdown for the sender's device search. Ticks do nothing; when time runs out it stops the
 * activity's scanning and shows the receiver-not-found message unless the transfer layout is
 * already visible.
 */
package app.media.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.evdadex.share.activity.SenderDeviceActivity;

public class SenderCountDownTimer extends CountDownTimer {
    public final SenderDeviceActivity activity;

    public SenderCountDownTimer(SenderDeviceActivity activity, long futureMillis, long intervalMillis) {
        super(futureMillis, intervalMillis);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisLeft) {
    }

    @Override
    public void onFinish() {
        SenderDeviceActivity.stopActivityScanning(activity);
        // A null transfer layout skips the message, as does a visible one.
        if (SenderDeviceActivity.getTransferLayout(activity) != null)
            if (SenderDeviceActivity.getTransferLayout(activity).getVisibility() != View.VISIBLE)
                SenderDeviceActivity.showReceiverNotFoundBridge(activity);
    }
}
