/*
 * StartApp video listener that takes a provider it never keeps and does nothing when a video
 * completes.
 */
package app.ads2;

import com.startapp.android.publish.adsCommon.VideoListener;

public class StartAppVideoListener implements VideoListener {

    public StartAppVideoListener(StartAppProvider provider) {

    }

    @Override
    public void onVideoCompleted() {
    }
}
