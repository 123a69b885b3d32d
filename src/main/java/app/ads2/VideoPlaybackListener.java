/*
 * Video playback callbacks for AppLovin ads: the start of playback is ignored, and the end prints
 * a trace line with whether the video was fully watched.
 */
package app.ads2;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class VideoPlaybackListener implements AppLovinAdVideoPlaybackListener {

    public VideoPlaybackListener(AppLovinAdsProvider outer) {
    }

    @Override
    public void videoPlaybackBegan( AppLovinAd appLovinAd ) {

    }

    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
        System.out.println( "AppLovinAdsProvider.videoPlaybackEnded " + fullyWatched);
    }
}
