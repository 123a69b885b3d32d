package ad.interstitial.video;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import ad.sdk.impl.adview.TickScheduler;

/**
 * Presents a full-screen video ad: plays the video with a progress bar, pauses and resumes it with
 * the host activity, gives up on a stalled video and shows the postitial (the end card) when the
 * video is over.
 */
public class NativeAdProvider extends BaseAdProvider {

    public static final String TAG = "InterActivityV2";

    /** How long buffering may last without the position moving before the video counts as stalled. */
    public static final long STALL_TIMEOUT_MILLIS = 5000L;

    public final Logger logger = new Logger();

    public final Sdk sdk = new Sdk();

    public final VideoView videoView;

    public final ProgressBar videoProgressBar;

    public final ResumeIndicator resumeIndicator;

    public final View postitialView;

    public final TickScheduler progressScheduler;

    public final VideoStallRunnable stallCheck = new VideoStallRunnable(this);

    public MediaPlayer mediaPlayer;

    public int videoDurationMillis;

    /** Position saved on pause; -1 when there is nothing to resume. */
    public int lastVideoPosition = -1;

    /** Position seen at the last stall check; -1 when none. */
    public long lastPositionMillis = -1;

    public long positionResetTimeMillis;

    public long startTimeMillis;

    public boolean postitialShown;

    /**
     * resumeView and postitialView may be null. The progress bar counts in hundredths of a percent.
     */
    public NativeAdProvider(VideoView videoView, ProgressBar videoProgressBar, View resumeView, View postitialView) {
        this.videoView = videoView;
        this.videoProgressBar = videoProgressBar;
        this.resumeIndicator = resumeView != null ? new ResumeIndicator(resumeView) : null;
        this.postitialView = postitialView;
        this.videoProgressBar.setMax(10000);
        this.progressScheduler = new TickScheduler(handler, 100L, new VideoProgressUpdater(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                videoDurationMillis = videoView.getDuration();
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer player, int what, int extra) {
                        onBuffering(what);
                        return false;
                    }
                });
                handler.post(new PlaybackStartRunnable(NativeAdProvider.this));
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                showPostitial();
            }
        });
    }

    public void onPlaybackStarted() {
        logger.debug(TAG, "Video started, duration " + videoDurationMillis + "ms");
        handler.post(new StartTimeRecorder(this));
        videoView.start();
        progressScheduler.start();
    }

    /**
     * Arms the stall check when buffering starts and clears it when playback goes on.
     */
    public void onBuffering(int what) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            handler.postDelayed(stallCheck, STALL_TIMEOUT_MILLIS);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            handler.removeCallbacks(stallCheck);
            handler.post(new PositionResetRunnable(this));
        }
    }

    /**
     * Shows the postitial when the position has not moved since the last check, else checks again.
     */
    public static void onVideoStalled(NativeAdProvider provider) {
        if (provider.postitialShown) {
            return;
        }
        long position = provider.videoView.getCurrentPosition();
        if (position == provider.lastPositionMillis) {
            provider.logger.warn(TAG, "Video stalled at " + position + "ms", null);
            provider.showPostitial();
        } else {
            provider.lastPositionMillis = position;
            provider.handler.postDelayed(provider.stallCheck, STALL_TIMEOUT_MILLIS);
        }
    }

    /**
     * Called by the host activity's onPause: keeps the position so onResume can go on from it.
     */
    public void onPause() {
        sdk.appStateTracker.paused = true;
        if (!postitialShown && videoView.isPlaying()) {
            lastVideoPosition = videoView.getCurrentPosition();
            videoView.pause();
            progressScheduler.stop();
        }
    }

    /**
     * Called by the host activity's onResume.
     */
    public void onResume() {
        sdk.appStateTracker.paused = false;
        handler.post(new VideoResumeRunnable(this));
    }

    /**
     * Ends the video and shows the end card; happens once.
     */
    public void showPostitial() {
        if (postitialShown) {
            return;
        }
        postitialShown = true;
        handler.removeCallbacks(stallCheck);
        handler.post(new PlaybackStopRunnable(this));
        videoProgressBar.setVisibility(View.GONE);
        if (postitialView != null) {
            postitialView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Log lines of the presenter.
     */
    public static class Logger {
        public void debug(String tag, String message) {
            Log.d(tag, message);
        }

        public void warn(String tag, String message, Throwable throwable) {
            Log.w(tag, message, throwable);
        }
    }

    /**
     * The SDK state the presenter reads.
     */
    public static class Sdk {
        public final AppStateTracker appStateTracker = new AppStateTracker();
    }

    /**
     * Whether the host app is paused (in the background).
     */
    public static class AppStateTracker {
        public boolean paused;

        public boolean isPaused() {
            return paused;
        }
    }

    /**
     * A view shown briefly after the video resumes.
     */
    public static class ResumeIndicator {
        public final View view;

        public ResumeIndicator(View view) {
            this.view = view;
        }

        public void show() {
            view.setVisibility(View.VISIBLE);
        }

        public void hide() {
            view.setVisibility(View.GONE);
        }
    }
}
