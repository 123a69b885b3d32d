/*
 * Starts ShareLinkPromptActivity from the main screen through StringUtils.startActivity, with no
 * ad request beforehand.
 */
package app.ui.listeners;

import android.view.View;

import com.drasator.sharenow.activity.MainActivity;
import com.drasator.sharenow.activity.ShareLinkPromptActivity;

import app.util.StringUtils;

public class MainShareLinkListener implements View.OnClickListener {
    public final MainActivity activity;
    public MainShareLinkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringUtils.startActivity(activity, ShareLinkPromptActivity.class);
    }
}
