/*
 * Keeps a reference to the sender device activity so it can serve as a RandomTextView listener.
 */
package app.media.ui;

import com.evdadex.share.activity.SenderDeviceActivity;
import com.evdadex.share.views.RandomTextView;

public class RandomTextListener implements RandomTextView.Listener {
    public final SenderDeviceActivity activity;

    public RandomTextListener(SenderDeviceActivity activity) {
        this.activity = activity;
    }
}
