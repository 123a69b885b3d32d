/*
 * Routes a tap to AppDetailActivity.onBackPressed, so it has the same effect as the back key.
 */
package app.media.ui;

import android.view.View;

public class DetailBackClickListener implements View.OnClickListener {

    public final AppDetailActivity activity;

    public DetailBackClickListener(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
