package common.sharing.app.listeners;

import android.view.View;

import com.drasator.sharenow.activity.ProfileActivity;

/**
 * The profile screen's back arrow acts like the back key (save when a name is set).
 */
public class BackArrowListener implements View.OnClickListener {

    public final ProfileActivity activity;

    public BackArrowListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
