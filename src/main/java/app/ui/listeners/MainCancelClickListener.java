package app.ui.listeners;

import android.view.View;
import com.drasator.sharenow.activity.MainActivityV2;

/**
 * The send bar's cancel button: clears every selection and refreshes the tabs.
 */
public class MainCancelClickListener implements View.OnClickListener {

    public final MainActivityV2 activity;

    public MainCancelClickListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivityV2.resetSelection(activity);
    }
}
