package app.ads2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.drasator.sharenow.R;
import com.drasator.sharenow.firebase.InAppPrompt;

import java.util.Random;

import app.ads.AppState;
import app.engine.RateUsDialog;

import app.util.DeviceInfo;

/**
 * Shared dialogs and actions of the ads area: rate, more apps, feedback, share app, force update,
 * the push prompt, plus small helpers (event log, random delay, network check).
 */
public class DialogUtils {

    public static final String TAG = "DialogUtils";
    /** Default-pref key: the user went to the store to rate. */
    public static final String PREF_RATED = "rate_app_done";
    /** Default-pref key: time (ms) the user last put the rating off. */
    public static final String PREF_RATE_LATER_TIME = "rate_app_later_time";
    /** A put-off rating is not offered again on its own for this long. */
    public static final long RATE_LATER_INTERVAL = 24L * 60 * 60 * 1000;

    public DialogUtils() {
    }

    /** Logs an analytics event name. */
    public static void trackEvent(Context context, String event) {
        Log.d(TAG, "event " + event);
    }

    /** A random delay between 1 and max (0 when max is not positive). */
    public static int randomDelay(int max) {
        if (max <= 0) return 0;
        return 1 + new Random().nextInt(max);
    }

    /** Ads are only worth showing with a connected network. */
    public static boolean canShow(Context context) {
        return DeviceInfo.isOnline(context);
    }

    /** Starts intent from any context; tells the user when no app can handle it. */
    public static boolean openIntent(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.no_app_to_open, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /** Opens url with ACTION_VIEW; an empty url tells the user the link is not available. */
    public static void openLink(Context context, String url) {
        if (url == null || url.trim().isEmpty()) {
            Toast.makeText(context, R.string.link_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        openIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim())));
    }

    public static String storeUrl(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    /** Remembers that the user put the rating off. */
    public void postponeRating(Context context) {
        prefs(context).edit().putLong(PREF_RATE_LATER_TIME, System.currentTimeMillis()).apply();
    }

    /** Opens this app's store page (market://, else the web page) and remembers the user rated. */
    public void rateApp(Context context) {
        prefs(context).edit().putBoolean(PREF_RATED, true).apply();
        openStorePage(context);
    }

    /** This app's page in the store app (market://), else on the web. */
    public static void openStorePage(Context context) {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        if (!(context instanceof Activity)) market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(market);
        } catch (ActivityNotFoundException e) {
            openLink(context, storeUrl(context));
        }
    }

    /** The fallback dialog: the rate-us dialog. */
    public void show(Context context) {
        new RateUsDialog().show(context);
    }

    /** The rate-us dialog, on the user's request. */
    public void showRatingDialog(Activity activity) {
        new RateUsDialog().show(activity);
    }

    /**
     * The rate-us dialog on a push: not after the user rated, nor within a day of putting it off.
     * With a store link in the config it asks to go there, else it shows the star dialog.
     */
    public void showRating(Activity activity) {
        SharedPreferences prefs = prefs(activity);
        if (prefs.getBoolean(PREF_RATED, false)
                || System.currentTimeMillis() - prefs.getLong(PREF_RATE_LATER_TIME, 0) < RATE_LATER_INTERVAL) {
            return;
        }
        if (AppState.launchText != null && !AppState.launchText.isEmpty()) {
            new RateUsDialog().showGoToStore(activity, false);
        } else {
            new RateUsDialog().show(activity);
        }
    }

    /** Same as {@link #showRating}: the rating page of a push. */
    public void openNotificationPage(Activity activity) {
        showRating(activity);
    }

    /** Opens the push prompt with the extras the notification brought. */
    public void showPrompt(Activity activity) {
        Intent intent = new Intent(activity, InAppPrompt.class);
        if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        activity.startActivity(intent);
    }

    /** Same as {@link #showPrompt}. */
    public void showNotificationDialog(Activity activity) {
        showPrompt(activity);
    }

    /** Opens the developer's other apps: the config's more-apps link, else the developer page. */
    public void showMoreApps(Context context) {
        String url = AppState.moreAppsUrl != null && !AppState.moreAppsUrl.isEmpty()
                ? AppState.moreAppsUrl : AppState.developerLink;
        openLink(context, url);
    }

    /** A feedback mail (mailto:) to the config's address, with text as its body. */
    public void showFeedback(Context context, String text) {
        String email = AppState.emailAddress != null && !AppState.emailAddress.isEmpty()
                ? AppState.emailAddress : AppState.contactEmail;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (email == null ? "" : email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + context.getString(R.string.feedback_subject));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        openIntent(context, intent);
    }

    /** Shares text and the app's link (the config's share link, else its store page). */
    public void showShareApp(Context context, String text) {
        String link = AppState.shareUrl != null && !AppState.shareUrl.isEmpty() ? AppState.shareUrl : storeUrl(context);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + link);
        openIntent(context, Intent.createChooser(intent, context.getString(R.string.share_via)));
    }

    /** A dialog that can't be dismissed: Update opens the store page and closes the activity. */
    public void showForceUpdate(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.force_update_title)
                .setMessage(R.string.force_update_message)
                .setCancelable(false)
                .setPositiveButton(R.string.force_update_button, (dialog, which) -> {
                    openStorePage(activity);
                    activity.finish();
                })
                .show();
    }

    public static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
