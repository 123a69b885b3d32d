/*
 * Handles a tap on the About screen logo by opening AppState.developerLink through
 * DialogUtils.openLink in the given activity.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import app.ads.AppState;
import app.ads2.DialogUtils;

/**
 * About screen logo: opens the developer page.
 */
public class TopAppLogoClickListener implements View.OnClickListener {

    public final Activity activity;

    public TopAppLogoClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.openLink(activity, AppState.developerLink);
    }
}
