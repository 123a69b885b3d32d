/*
 * Drawer click handler that opens feedback through the notifier of MainActivityV2.
 */
package app.ui.listeners;

import android.view.View;
import com.drasator.sharenow.activity.MainActivityV2;

/**
 * Drawer "Feedback": opens a feedback mail.
 */
public class MainFeedbackListener implements View.OnClickListener {

    public final MainActivityV2 activity;

    public MainFeedbackListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The fixed prompt text is passed, along with the activity, to the notifier's feedback
        // helper.
        MainActivityV2.getNotifier(activity).showFeedback(activity, "Please share your valuable feedback.");
    }
}
