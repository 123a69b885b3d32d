/*
 * Clicks the buttons of the exit prompt, the rate dialog and the about screen, then reads the
 * intents each one starts. A further check advances the main looper's clock past the ads-loading
 * screen's timer. Each click is matched with getNextStartedActivity, which returns started intents
 * in the order they were started.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.RatingBar;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.drasator.sharenow.R;

import app.ads.AppState;

/** The exit prompt, rate dialog, about screen and ads-loading screen send what the code builds. */
@RunWith(RobolectricTestRunner.class)
public class ExitAndAboutScreensTest {

    @Test
    public void exitPromptButtonsSendTheirIntents() {
        // The four clicks share one activity, so each assertion reads the intent of the click just
        // before it.
        ExitAdsActivity exit = Robolectric.buildActivity(ExitAdsActivity.class).setup().get();
        exit.findViewById(R.id.more_apps_exit_prompt).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(exit).getNextStartedActivity().getAction());

        exit.findViewById(R.id.feedback_exit).performClick();
        assertEquals("mailto", shadowOf(exit).getNextStartedActivity().getData().getScheme());

        exit.findViewById(R.id.share_exit).performClick();
        Intent chooser = shadowOf(exit).getNextStartedActivity();
        // The share button wraps an ACTION_SEND intent in a chooser, so the inner intent is read
        // from EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        exit.findViewById(R.id.exit_exit_prompt).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void rateNowNeedsAStarThenOpensTheStorePage() {
        ExitAdsActivity exit = Robolectric.buildActivity(ExitAdsActivity.class).setup().get();
        exit.findViewById(R.id.rate_us_exit_prompt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button rateNow = dialog.findViewById(R.id.rate_now);
        // The rate button stays disabled until a rating is set. Setting 4 stars enables it, and
        // the click then closes the dialog and opens the store page.
        assertFalse(rateNow.isEnabled());
        ((RatingBar) dialog.findViewById(R.id.rate_rating_bar)).setRating(4);
        rateNow.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=com.drasator.sharenow", shadowOf(exit).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutLinksOpenAndAnEmptyLinkOpensNothing() {
        AboutUsActivityTopApp about = Robolectric.buildActivity(AboutUsActivityTopApp.class).setup().get();
        about.findViewById(R.id.logo).performClick();
        assertEquals(AppState.developerLink, shadowOf(about).getNextStartedActivity().getDataString());
        // With an empty website URL, the click starts no activity, so getNextStartedActivity
        // returns null.
        AppState.websiteUrl = "";
        about.findViewById(R.id.rl_website).performClick();
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void adsLoadingScreenClosesAfterItsTimer() {
        // The "timer" extra is 500 ms. Idling the paused main looper for 600 ms runs the delayed
        // close, and before that the screen is still open.
        AdsLoadingActivity loading = Robolectric.buildActivity(AdsLoadingActivity.class,
                new Intent().putExtra("timer", 500)).setup().get();
        assertFalse(loading.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(loading.isFinishing());
    }
}
