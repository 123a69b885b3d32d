// Stand-in for the storiesprogressview library (jp.shts.android.storiesprogressview), which is not
// served here. A row of segments that fill one after another; only the members the app calls.
package jp.shts.android.storiesprogressview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class StoriesProgressView extends LinearLayout {

    /** Told when a segment ends (onNext), and when the last one ends (onComplete). */
    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    private static final int MAX = 1000;
    private final List<ProgressBar> bars = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::step;
    private StoriesListener listener;
    private long storyDuration = 2000L;
    private long segmentStart;
    private int current = -1;

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Builds one empty segment per story and stops any running one. */
    public void setStoriesCount(int count) {
        destroy();
        removeAllViews();
        bars.clear();
        for (int i = 0; i < count; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(MAX);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(2, 0, 2, 0);
            addView(bar, params);
            bars.add(bar);
        }
    }

    /** Time each segment takes to fill, in milliseconds. */
    public void setStoryDuration(long duration) {
        storyDuration = duration > 0 ? duration : 1;
    }

    public void setStoriesListener(StoriesListener storiesListener) {
        listener = storiesListener;
    }

    /** Empties every segment and starts filling the first. */
    public void startStories() {
        destroy();
        if (bars.isEmpty()) return;
        for (ProgressBar bar : bars) bar.setProgress(0);
        current = 0;
        segmentStart = SystemClock.uptimeMillis();
        handler.post(tick);
    }

    /** Stops filling; the listener is told nothing more. */
    public void destroy() {
        handler.removeCallbacks(tick);
    }

    private void step() {
        long elapsed = SystemClock.uptimeMillis() - segmentStart;
        int progress = (int) Math.min(MAX, elapsed * MAX / storyDuration);
        bars.get(current).setProgress(progress);
        if (progress < MAX) {
            handler.postDelayed(tick, 50);
        } else if (current == bars.size() - 1) {
            if (listener != null) listener.onComplete();
        } else {
            current++;
            segmentStart = SystemClock.uptimeMillis();
            handler.post(tick);
            if (listener != null) listener.onNext();
        }
    }
}
