package app.ui.listeners;

import android.view.View;
import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.MainActivityV2;

/**
 * The bottom bar's Send, shown while nothing is selected: asks the user to pick files first.
 */
public class MainLayoutSendListener implements View.OnClickListener {

    public final MainActivityV2 activity;

    public MainLayoutSendListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToastById(R.string.select_files_to_send);
    }
}
