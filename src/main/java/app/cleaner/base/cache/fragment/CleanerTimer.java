package app.cleaner.base.cache.fragment;

import android.os.CountDownTimer;
import android.widget.ImageView;

import com.drasator.sharenow.cachecleaner.fragment.CleanerFragment;

/**
 * Starts at once; every tick turns the fragment's three images one more round (the first and
 * third clockwise, the second the other way) over the update interval.
 */
public class CleanerTimer extends CountDownTimer {

    public final CleanerFragment fragment;

    public CleanerTimer(CleanerFragment fragment, long millisInFuture, int intervalMs) {
        super(millisInFuture, intervalMs);
        this.fragment = fragment;
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ImageView first = CleanerFragment.getFirstImage(fragment);
        ImageView second = CleanerFragment.getSecondImage(fragment);
        ImageView third = CleanerFragment.getThirdImage(fragment);
        // The images exist only once the fragment's view is made.
        if (first == null || second == null || third == null) {
            return;
        }
        int duration = CleanerFragment.getUpdateInterval(fragment);
        first.animate().rotationBy(360f).setDuration(duration);
        second.animate().rotationBy(-360f).setDuration(duration);
        third.animate().rotationBy(360f).setDuration(duration);
    }

    @Override
    public void onFinish() {
    }
}
