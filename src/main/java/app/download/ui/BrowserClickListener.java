/*
 * Click handler that logs an analytics event and then opens either a web search in an external
 * browser or an alert screen first.
 */
package app.download.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.analytics.Analytics;

import com.telnevia.activity.BrowserAlertActivity;

public class BrowserClickListener implements View.OnClickListener {

    private final ProgressFragment progressFragment;

    public BrowserClickListener(ProgressFragment progressFragment) {
        this.progressFragment = progressFragment;
    }

    @Override
    public void onClick(View view) {
        Analytics.logEvent(progressFragment.getActivity(),
                "AN_DowldMnger_Adbutn_ClickBrowser");
        // When the stored do_not_ask flag is true, the alert is skipped and a search URL with an
        // empty query opens directly; a missing flag counts as false.
        if (ProgressFragment.getPreference(progressFragment).preferences.getBoolean("do_not_ask", false)) {
            Uri siteUri = Uri.parse("https://www.google.com/search?q=");
            Intent browseIntent = new Intent(Intent.ACTION_VIEW, siteUri);
            progressFragment.startActivity(browseIntent, null);
            return;
        }
        progressFragment.startActivity(new Intent(progressFragment.getActivity(), BrowserAlertActivity.class), null);

    }
}
