package app.listeners;

import android.app.Activity;
import android.view.View;

import com.drasator.sharenow.R;

import app.ads.AppState;
import app.ads2.DialogUtils;

/**
 * About screen rows: website, our apps, terms of service and privacy policy each open their link
 * from the config (our apps falls back to the developer page).
 */
public class TopAppLinkClickListener implements View.OnClickListener {

    public final Activity activity;

    public TopAppLinkClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_website) {
            DialogUtils.openLink(activity, AppState.websiteUrl);
        } else if (id == R.id.rl_our_apps) {
            new DialogUtils().showMoreApps(activity);
        } else if (id == R.id.rl_terms_of_service) {
            DialogUtils.openLink(activity, AppState.termsUrl);
        } else if (id == R.id.rl_privacy_policy) {
            DialogUtils.openLink(activity, AppState.privacyUrl);
        }
    }
}
