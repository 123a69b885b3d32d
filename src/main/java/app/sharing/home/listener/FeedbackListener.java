/*
 * Drawer click handler that closes the drawer from its start edge and asks the dashboard's push
 * helper to show feedback with a fixed prompt.
 */
package app.sharing.home.listener;

import android.view.View;
import androidx.core.view.GravityCompat;
import com.drasator.sharenow.activity.MainActivity;

/**
 * Drawer "Feedback": closes the drawer and opens a feedback mail.
 */
public class FeedbackListener implements View.OnClickListener {

    public final MainActivity activity;

    public FeedbackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.getNavDrawer(activity).closeDrawer(GravityCompat.START);
        // The prompt is a literal string, so changing its wording means editing this line.
        MainActivity.getPushHelper(activity).showFeedback(activity, "Please share your valuable feedback.");
    }
}
