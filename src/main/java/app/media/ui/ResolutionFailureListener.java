package app.media.ui;

import android.content.IntentSender;

import f.j.b.d.e.a.h_2;
import f.j.b.d.m.e_2;

public class ResolutionFailureListener implements e_2 {
    public final BaseActivity activity;

    public ResolutionFailureListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        // Only h_2 failures are acted on, with request code 1001; other failures and send errors
        // are dropped.
        if (e instanceof h_2) {
            try {
                h_2 resolvable = (h_2) e;
                int REQUEST_CHECK_SETTINGS = 1001;
                resolvable.c(activity, REQUEST_CHECK_SETTINGS);
            } catch (IntentSender.SendIntentException sendEx) {
            }

        }
    }
}
