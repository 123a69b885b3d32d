/*
 * Makes a clicked view behave like the system back key by calling the details activity's
 * onBackPressed.
 */
package app.ui.listeners;

import android.view.View;

import com.drasator.sharenow.activity.DetailsActivity;

public class DetailsBackListener implements View.OnClickListener {
    public final DetailsActivity activity;

    public DetailsBackListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
