/*
 * Handles the "More apps" button of the exit prompt by passing the prompt activity to
 * DialogUtils.showMoreApps to list the developer's apps.
 */
package app.listeners;

import android.view.View;

import app.ads2.DialogUtils;
import app.ui.ExitAdsActivity;

/**
 * Exit prompt "More apps": opens the developer's other apps.
 */
public class MoreAppsClickListener implements View.OnClickListener {

    public final ExitAdsActivity activity;

    public MoreAppsClickListener(ExitAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new DialogUtils().showMoreApps(activity);
    }
}
