// Stand-in for the StartApp SDK's com.startapp.android.publish.adsCommon.VideoListener (not served).
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
