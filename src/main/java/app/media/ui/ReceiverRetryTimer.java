package app.media.ui;

import android.os.CountDownTimer;

import com.evdadex.share.activity.ReceiverShareActivity;

import app.resources.StringResources;

/**
 * Countdown for finding a sender. Ticks are ignored; only the end acts.
 */
public class ReceiverRetryTimer extends CountDownTimer {

    /**
     * The owning ReceiverShareActivity
     */
    public final ReceiverShareActivity activity;

    /**
     * Constructor
     *  @param activity        The owning ReceiverShareActivity
     * @param millisInFuture    The number of millis in the future from the call to
     *                          {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public ReceiverRetryTimer(ReceiverShareActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // When time runs out, it offers a retry whose confirm recreates the activity, and stops
        // receiving in the meantime.
        activity.showMessageDialog(StringResources.sender_device_not_found, StringResources.retry,
            new ReceiverRecreateCallback(this));
        activity.stopReceiving();
    }

}
